/*
 * Turns a mode number and an untyped target into a no-argument callback for a Blaze videos widget.
 * Invoking it either opens the full-screen player on the widget's first video, or forwards a click
 * event to a dispatcher. The player's config is built from the widget's own style, data source,
 * caching level and ads settings.
 */
package app.belvavo

import app.actions.ViewModelEventDispatcher
import app.article.ClickEvent
import com.ixsafen.blazesdk.features.videos.players.ui.VideosPlayerActivity
import com.ixsafen.blazesdk.features.videos.widgets.base.BlazeBaseVideosWidget
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import app.videos.VideoPlayerConfig
import com.ixsafen.blazesdk.data_source.analyticsLabelExpressionRepresentation

/**
 * Blaze video widget handlers.
 *
 * Mode 0 auto-plays the widget's first video, any other mode dispatches [ClickEvent].
 */
internal class VideoWidgetAction(
    private val mode: Int,
    private val target: Any,
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                // The target must match the mode, a widget for 0 and a dispatcher otherwise; a
                // mismatch makes the cast throw ClassCastException.
                target as BlazeBaseVideosWidget
                startWidgetPlayerAtIndex(target)
            }
            else -> {
                target as ViewModelEventDispatcher
                target(ClickEvent)
            }
        }
    }

    private fun startWidgetPlayerAtIndex(videosWidget: BlazeBaseVideosWidget) {
        // An empty video list ends here without starting anything.
        val videoToPlay = videosWidget.viewModel.videos.value.getOrNull(0) ?: return

        // A video without an id is skipped too, because the config needs the id to pick the video
        // to open.
        val videoId = videoToPlay.id ?: return

        // The same key fills both the feed and the currently played story, and the trigger marks
        // the start as automatic.
        val customPlayerConfig = VideoPlayerConfig(
            playerStyles = videosWidget.playerStyle,
            storyFeed = videosWidget.viewModel.currentKey(),
            currentlyPlayedStory = videosWidget.viewModel.currentKey(),
            analyticsLabelForExpression = videosWidget.dataSourceType.analyticsLabelExpressionRepresentation,
            widgetType = videosWidget.widgetType,
            eventStartTrigger = EventStartTrigger.WIDGET_AUTO_PLAY,
            levels = videosWidget.cachingLevel,
            adsConfigType = videosWidget.videosAdsConfigType,
            currentlyPlayedVideoId = videoId,
        )

        val context = videosWidget.context
        VideosPlayerActivity.start(context, customPlayerConfig)
    }
}
