/*
 * Builds and sends the video analytics events for the current playable: start, end and seek. Each
 * tracker does nothing unless the current item is a PlayableVideo. It builds AnalyticsPropsVideos
 * through createVideosPlayerProps from view-model state such as orientations, seek positions and
 * mute state. sendVideoEvent then wraps these props in a VIDEO-category event with referring data.
 * Start can also notify the player delegate with the item id.
 */
package videos.player

import app.broadcast.BlazePlayerDelegate
import config.FeatureFlags
import app.navigation2.AnimationHelper
import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.BlazeAnalyticsOrientation
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.VideoSeekDirection
import com.ixsafen.blazesdk.analytics.enums.VideoSeekType
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.analytics.models.AnalyticsVideosCtaConfig
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsVideos
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.delegates.models.OnVideoStartParams
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerCtaStyle
import content.show.Playable
import kotlin.math.absoluteValue

/**
 * sends tracking end event
 */
@JvmSynthetic
internal fun VideoPlayerViewModel.trackVideoEnd() {
    // durationMs carries the playback time, and the orientation pair records the previous and the
    // current orientation.
    currentPlayable()?.itemType?.let {
        if (it is Playable.PlayableVideo) {
            val videosPlayerProps = createVideosPlayerProps(
                it,
                exitTrigger,
                durationMs = playbackTime(),
                videoStartOrientation = previousOrientation,
                videoEndOrientation = orientation
            )
            sendVideoEvent(EventActionName.VIDEO_END, videosPlayerProps)
        }
    }
}

@JvmSynthetic
internal fun VideoPlayerViewModel.sendVideoEvent(
    eventAction: EventActionName,
    videosProps: AnalyticsPropsVideos
) {
    // Referring props carry the playlist id, the widget type's value if there is one, and the
    // referring page.
    trackEvent(
        AnalyticsEvent.defaultEvent(
            actionName = eventAction,
            eventCategoryType = EventCategoryType.VIDEO,
            referring = AnalyticsPropsReferring(
                playlistId(),
                widgetType?.value,
                referringPage
            ),
            videosProps = videosProps
        )
    )
}

/**
 * sends video start tracking event and optionally notifies the player delegate
 */
@JvmSynthetic
internal fun VideoPlayerViewModel.trackVideoStart(notifyDelegate: Boolean) {
    // The start event records the player's current position as positionMs.
    currentPlayable()?.itemType?.let {
        if (it is Playable.PlayableVideo) {
            val videosPlayerProps = createVideosPlayerProps(
                it,
                positionMs = getCurrentPosition(),
                videoStartOrientation = previousOrientation,
                videoEndOrientation = orientation
            )
            sendVideoEvent(EventActionName.VIDEO_START, videosPlayerProps)
            // The delegate is told only when the caller asks for it and the current item has an
            // id.
            if (notifyDelegate) {
                currentPlayable()?.itemId?.let { itemId ->
                    BlazePlayerDelegate.sendPlayerEvent(
                        BlazePlayerType.VIDEOS,
                        playerId(),
                        BlazePlayerEvent.OnVideoStart(OnVideoStartParams(itemId)),
                    )
                }
            }
        }
    }
}

/**
 * sends tracking seek event
 */
@JvmSynthetic
internal fun VideoPlayerViewModel.trackSeek() {
    currentPlayable()?.itemType?.let {
        if (it is Playable.PlayableVideo) {
            // For a seek-bar seek, the skipped distance is the absolute gap between end and start;
            // for example, start 30000 and end 12000 give 18000. It is null if either position is
            // missing.
            val eventSkippedByDurationMs = when (seekType) {
                VideoSeekType.SEEK_BAR -> {
                    (if (seekStartPosition != null && seekEndPosition != null) {
                        seekEndPosition!! - seekStartPosition!!
                    } else {
                        null
                    })?.absoluteValue
                }

                // A double tap reports the configured forward or backward skip; any other
                // direction or seek type gives null.
                VideoSeekType.DOUBLE_TAP -> {
                    when (seekDirection) {
                        VideoSeekDirection.FORWARD -> skipForwardMillis
                        VideoSeekDirection.BACKWARD -> skipBackwardMillis
                        else -> null
                    }
                }
                else -> null
            }
            // The positionMs and durationMs slots carry the seek start and end positions here.
            val videosPlayerProps = createVideosPlayerProps(
                it,
                seekType = seekType,
                seekFromMs = eventSkippedByDurationMs,
                direction = seekDirection,
                positionMs = seekStartPosition,
                durationMs = seekEndPosition,
            )
            sendVideoEvent(EventActionName.SEEK, videosPlayerProps)
        }
    }
}

/**
 * builds the analytics props of a video
 */
@Suppress("LongParameterList")
@JvmSynthetic
internal fun VideoPlayerViewModel.createVideosPlayerProps(
    type: Playable.PlayableVideo,
    exitTrigger: EventExitTrigger? = null,
    seekType: VideoSeekType? = null,
    seekFromMs: Long? = null,
    direction: VideoSeekDirection? = null,
    positionMs: Long? = null,
    durationMs: Long? = null,
    videoStartOrientation: BlazeAnalyticsOrientation? = null,
    videoEndOrientation: BlazeAnalyticsOrientation? = null,
): AnalyticsPropsVideos {
    // Millisecond values go through AnimationHelper.toSeconds, and nulls stay null. Entities are
    // sent only when the feature flag is on.
    val videoUrl = type.video
    return AnalyticsPropsVideos(
        playerId(),
        videoUrl.id,
        videoUrl.title,
        if (isMuted.value) AudioState.MUTE else AudioState.UNMUTE,
        startTrigger,
        exitTrigger,
        videoUrl.duration,
        seekType,
        seekFromMs?.let(AnimationHelper::toSeconds),
        direction,
        positionMs?.let(AnimationHelper::toSeconds),
        durationMs?.let(AnimationHelper::toSeconds),
        videoStartOrientation,
        videoEndOrientation,
        if (FeatureFlags.isEntitiesEnabled()) videoUrl.entities else null,
        playerStyle?.cta?.visibility?.let {
            // The CTA config is null when no style or visibility is set. The after-overlay-hidden
            // variant also carries its milliseconds.
            when (it) {
                BlazeVideosPlayerCtaStyle.BlazeCTAVisibility.AlwaysVisible -> AnalyticsVideosCtaConfig(
                    AnalyticsVideosCtaConfig.AnalyticsVideosCtaConfigType.AlwaysVisible,
                    null
                )
                is BlazeVideosPlayerCtaStyle.BlazeCTAVisibility.VisibleAfterOverlayHidden -> AnalyticsVideosCtaConfig(
                    AnalyticsVideosCtaConfig.AnalyticsVideosCtaConfigType.VisibleAfterOverlayHidden,
                    it.milliseconds
                )
            }
        }
    )
}
