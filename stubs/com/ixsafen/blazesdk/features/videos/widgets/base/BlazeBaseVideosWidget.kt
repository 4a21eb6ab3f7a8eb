// Stand-in for the video-stories kit's base of its videos widgets (not in the tree): initWidget
// takes the widget's layout and the source, player style, caching level and id of its videos;
// attached, the widget shows the videos that app.video.datasource.VideoRepository fetches for its
// source, one title a row, and a tapped video opens the videos player at it.
package com.ixsafen.blazesdk.features.videos.widgets.base

import android.content.Context
import android.util.AttributeSet
import app.network.errors.BlazeInternalRemoteResponseSuccess
import app.state2.StoriesViewModel
import app.video.datasource.VideoRepository
import app.videos.VideoPlayerConfig
import com.ixsafen.blazesdk.ads.models.ui.BlazeVideosAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.data_source.analyticsLabelExpressionRepresentation
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import com.ixsafen.blazesdk.features.videos.players.ui.VideosPlayerActivity
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout
import com.ixsafen.blazesdk.widgets.ui.BlazeBaseWidget
import com.ixsafen.blazesdk.widgets.ui.WidgetTitlesAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Once initWidget has stored the widget's settings, built a view model under the widget id and set
 * a titles adapter, loading starts as soon as the widget is both initialised and attached,
 * whichever happens last. startLoading keeps at most one coroutine scope: one coroutine shows the
 * view model's videos in the adapter, and the other fetches them from VideoRepository, storing
 * only a success. Detaching or reloadWidget cancels that scope. onVideoClicked before initWidget
 * fails on the unset lateinit fields.
 */
abstract class BlazeBaseVideosWidget(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : BlazeBaseWidget(context, attributeSet, defStyleAttr, defStyleRes) {

    /** The widget's videos, stored under its id. */
    internal lateinit var viewModel: StoriesViewModel
        private set
    var playerStyle: BlazeVideosPlayerStyle? = null
        private set
    lateinit var dataSourceType: BlazeDataSourceType
        private set
    var cachingLevel: BlazeCachingLevel = BlazeCachingLevel()
        private set
    var videosAdsConfigType: BlazeVideosAdsConfigType = BlazeVideosAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG
    private var shouldOrderWidgetByReadStatus = false
    private var scope: CoroutineScope? = null
    @Suppress("UNCHECKED_CAST")
    private val adapter get() = widgetRecyclerView.adapter as WidgetTitlesAdapter<VideoModel>

    fun initWidget(
        widgetLayout: MelneNexLayout,
        playerStyle: BlazeVideosPlayerStyle?,
        dataSourceType: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel,
        widgetId: String,
        shouldOrderWidgetByReadStatus: Boolean = false,
    ) {
        viewModel = StoriesViewModel(widgetId)
        this.playerStyle = playerStyle
        this.dataSourceType = dataSourceType
        this.cachingLevel = cachingLevel
        this.shouldOrderWidgetByReadStatus = shouldOrderWidgetByReadStatus
        applyLayout(widgetLayout)
        widgetRecyclerView.adapter = WidgetTitlesAdapter(VideoModel::title, ::onVideoClicked)
        if (isAttachedToWindow) startLoading()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (::viewModel.isInitialized) startLoading()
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
        if (isAttachedToWindow && ::viewModel.isInitialized) startLoading()
    }

    private fun startLoading() {
        if (scope != null) return
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        this.scope = scope
        scope.launch { viewModel.videos.collect { adapter.show(it) } }
        scope.launch {
            val result = VideoRepository.getVideos(
                dataSourceType, viewModel.currentKey(), null, false, shouldOrderWidgetByReadStatus, false,
            )
            @Suppress("UNCHECKED_CAST")
            if (result is BlazeInternalRemoteResponseSuccess) viewModel.updateState(result.value as List<VideoModel>)
        }
    }

    /** Opens the videos player on this widget's videos, at [video]. */
    fun onVideoClicked(video: VideoModel) {
        VideosPlayerActivity.start(
            context,
            VideoPlayerConfig(
                playerStyles = playerStyle,
                storyFeed = viewModel.currentKey(),
                currentlyPlayedStory = viewModel.currentKey(),
                analyticsLabelForExpression = dataSourceType.analyticsLabelExpressionRepresentation,
                widgetType = widgetType,
                eventStartTrigger = EventStartTrigger.WIDGET,
                adsConfigType = videosAdsConfigType,
                currentlyPlayedVideoId = video.id,
                levels = cachingLevel,
            ),
        )
    }
}
