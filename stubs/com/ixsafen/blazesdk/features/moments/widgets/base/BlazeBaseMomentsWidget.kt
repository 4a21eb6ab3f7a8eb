// Stand-in for the video-stories kit's base of its moments widgets (not in the tree): initWidget
// takes the widget's layout and the source, player style, caching level and id of its moments;
// attached, the widget shows the moments that app.moments2.MomentsRepository fetches for its
// source, one title a row, and a tapped moment opens the moments player at it.
package com.ixsafen.blazesdk.features.moments.widgets.base

import android.content.Context
import android.util.AttributeSet
import app.moments.MomentsPlayerArgs
import app.moments2.MomentsRepository
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.data_source.analyticsLabelExpressionRepresentation
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.moments.players.ui.MomentsPlayerActivity
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout
import com.ixsafen.blazesdk.widgets.ui.BlazeBaseWidget
import com.ixsafen.blazesdk.widgets.ui.WidgetTitlesAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

abstract class BlazeBaseMomentsWidget(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : BlazeBaseWidget(context, attributeSet, defStyleAttr, defStyleRes) {

    lateinit var widgetId: String
        private set
    var playerStyle: BlazeMomentsPlayerStyle? = null
        private set
    lateinit var dataSourceType: BlazeDataSourceType
        private set
    var cachingLevel: BlazeCachingLevel = BlazeCachingLevel()
        private set
    var adsConfigType: BlazeMomentsAdsConfigType = BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG
    private var shouldOrderWidgetByReadStatus = false
    private var scope: CoroutineScope? = null
    @Suppress("UNCHECKED_CAST")
    private val adapter get() = widgetRecyclerView.adapter as WidgetTitlesAdapter<MomentModel>

    /** The widget's moments, as the repository stores them under its id. */
    val moments: List<MomentModel> get() = MomentsRepository.getMoments(widgetId)

    fun initWidget(
        widgetLayout: MelneNexLayout,
        playerStyle: BlazeMomentsPlayerStyle?,
        dataSourceType: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel,
        widgetId: String,
        shouldOrderWidgetByReadStatus: Boolean = false,
    ) {
        this.widgetId = widgetId
        this.playerStyle = playerStyle
        this.dataSourceType = dataSourceType
        this.cachingLevel = cachingLevel
        this.shouldOrderWidgetByReadStatus = shouldOrderWidgetByReadStatus
        applyLayout(widgetLayout)
        widgetRecyclerView.adapter = WidgetTitlesAdapter(MomentModel::title, ::onMomentClicked)
        if (isAttachedToWindow) startLoading()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (::widgetId.isInitialized) startLoading()
    }

    override fun onDetachedFromWindow() {
        scope?.cancel()
        scope = null
        super.onDetachedFromWindow()
    }

    /** Stops the running load and, attached and initialised, loads the widget's items anew. */
    override fun reloadWidget() {
        scope?.cancel()
        scope = null
        if (isAttachedToWindow && ::widgetId.isInitialized) startLoading()
    }

    private fun startLoading() {
        if (scope != null) return
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        this.scope = scope
        scope.launch { MomentsRepository.moments.collect { adapter.show(it[widgetId].orEmpty()) } }
        scope.launch {
            MomentsRepository.getMoments(dataSourceType, widgetId, widgetId, false, shouldOrderWidgetByReadStatus)
        }
    }

    /** Opens the moments player on this widget's moments, at [moment]. */
    fun onMomentClicked(moment: MomentModel) {
        MomentsPlayerActivity.launch(
            context,
            MomentsPlayerArgs(
                playerStyle, widgetId, widgetId, dataSourceType.analyticsLabelExpressionRepresentation, widgetType,
                EventStartTrigger.WIDGET, adsConfigType, moment.id, cachingLevel = cachingLevel,
            ),
        )
    }
}
