// Stand-in for the video-stories kit's base of its stories widgets (not in the tree): initWidget
// takes the widget's layout (applied to its list) and the source, player style, caching level,
// ids and delegate of its stories; attached, the widget binds the tree's widget view model
// app.stories.StoriesViewModel (its stories fetched for its source and kept under its remote id,
// else its id), shows their titles one a row, and a tapped story opens the stories player at it.
package com.ixsafen.blazesdk.features.stories.widgets.base

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import app.base.BaseStoriesViewModel.ViewState
import app.stories.StoriesViewModel
import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.data_source.analyticsLabelExpressionRepresentation
import com.ixsafen.blazesdk.delegates.MelneNexDelegate
import com.ixsafen.blazesdk.delegates.models.MelneNexItemClickHandlerState
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.players.ui.StoriesPlayerActivity
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout
import com.ixsafen.blazesdk.widgets.ui.BlazeBaseWidget
import com.ixsafen.blazesdk.widgets.ui.WidgetTitlesAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import storyplayer.StoryPlayerArgs

abstract class BlazeBaseStoryWidget(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : BlazeBaseWidget(context, attributeSet, defStyleAttr, defStyleRes) {

    var playerStyle: BlazeStoryPlayerStyle? = null
        private set
    var adsConfigType: BlazeStoriesAdsConfigType = BlazeStoriesAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG
    private var setup: (StoriesViewModel) -> Unit = {}
    private var store: ViewModelStore? = null

    /** The widget's view model while it is attached and initialised. */
    var storiesViewModel: StoriesViewModel? = null
        private set
    @Suppress("UNCHECKED_CAST")
    private val adapter get() = widgetRecyclerView.adapter as WidgetTitlesAdapter<StoryModel>

    fun initWidget(
        widgetLayout: MelneNexLayout,
        playerStyle: BlazeStoryPlayerStyle,
        dataSourceType: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel,
        widgetId: String,
        widgetRemoteId: String?,
        widgetCallback: MelneNexDelegate?,
        shouldOrderWidgetByReadStatus: Boolean,
        perItemStyleOverrides: Map<*, *>,
        onWidgetItemClickHandler: Function<MelneNexItemClickHandlerState>?,
    ) {
        this.playerStyle = playerStyle
        setup = {
            it.bindWidget(
                widgetId, widgetRemoteId, widgetLayout, playerStyle, dataSourceType, cachingLevel,
                widgetCallback ?: object : MelneNexDelegate {}, shouldOrderWidgetByReadStatus, null, null,
            )
        }
        applyLayout(widgetLayout)
        widgetRecyclerView.adapter = WidgetTitlesAdapter(StoryModel::title, ::onStoryClicked)
        store?.clear()
        store = null
        if (isAttachedToWindow) startLoading()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (widgetRecyclerView.adapter is WidgetTitlesAdapter<*>) startLoading()
    }

    override fun onDetachedFromWindow() {
        store?.clear()
        store = null
        storiesViewModel = null
        super.onDetachedFromWindow()
    }

    /** Fetches the widget's stories again. */
    override fun reloadWidget() {
        storiesViewModel?.refreshStories()
    }

    private fun startLoading() {
        if (store != null) return
        val store = ViewModelStore().also { this.store = it }
        val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[StoriesViewModel::class.java]
        storiesViewModel = viewModel
        setup(viewModel)
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            viewModel.state.collect { if (it is ViewState.Success) adapter.show(it.stories) }
        }
        viewModel.refreshStories()
    }

    /** Opens the stories player on this widget's stories, at [story]. */
    fun onStoryClicked(story: StoryModel) {
        val viewModel = storiesViewModel ?: return
        val widgetId = viewModel.widgetId().getOrNull() ?: return
        StoriesPlayerActivity.start(
            context,
            StoryPlayerArgs(
                playerStyle, widgetId, widgetId, viewModel.dataSource().analyticsLabelExpressionRepresentation, widgetType,
                EventStartTrigger.WIDGET, adsConfigType, story.id, cachingLevel = viewModel.cachingLevel(),
            ),
        )
    }
}
