/*
 * Builds analytics property bundles for the moments player and sends them as events through the
 * view model's trackEvent. The track functions (trackStart, trackPause, trackPlay, sendExitEvent)
 * read the view model's current playable, branch on whether it is a moment or an ad, build the
 * matching props from the view model's mute state, position, progress and captions state, and pass
 * them to a send helper that wraps them in AnalyticsEvent.defaultEvent with a category. Ad and
 * moment events also carry referring props built from the view model's widget fields; interaction
 * events do not. In the ad branches the ads controller is told about the state change before the
 * event is sent. Entity data is attached only while the entities feature flag is on.
 */
package app.moments.analytics

import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.ClosedCaptionsState
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.enums.EventNavigationType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsInteraction
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsMoments
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.delegates.models.OnMomentStartParams
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import app.broadcast.BlazePlayerDelegate
import content.show.Playable
import content.show.findVideoItem
import config.FeatureFlags

/**
 * Builds the interaction props for a moment, and is called only when the moment has an
 * interaction. If interaction were null, its id, type, init data and user answer would all be sent
 * as null.
 */
internal fun createMomentPlayerInteractionProps(
    viewModel: MomentsPlayerViewModel,
    type: Playable.PlayableMoment,
    method: PlaybackActionMethod? = null,
): AnalyticsPropsInteraction {
    val moment = type.moment
    // Only an explicit true counts as muted, so a null or false value reports UNMUTE.
    val state = if (viewModel.isMuted.value == true) AudioState.MUTE else AudioState.UNMUTE
    val entities = moment.entities
    val interaction = moment.interaction
    return AnalyticsPropsInteraction(
        streamId = viewModel.playerId(),
        type = ContentType.MOMENT,
        storyId = moment.id,
        storyName = moment.title,
        interactiveId = interaction?.id,
        interactiveName = interaction?.type,
        interactiveData = interaction?.initData,
        interactiveResult = interaction?.userAnswer,
        method = method,
        muteState = state,
        layerId = if (FeatureFlags.isEntitiesEnabled()) entities else null,
    )
}

internal fun sendAdEvent(
    viewModel: MomentsPlayerViewModel,
    eventAction: EventActionName,
    adProps: AnalyticsPropsAd,
) {
    // Ad events are tagged with the AD category and carry the widget and page that referred the
    // player.
    viewModel.trackEvent(
        AnalyticsEvent.defaultEvent(
            actionName = eventAction,
            eventCategoryType = EventCategoryType.AD,
            referring = buildReferringProps(viewModel),
            ad = adProps,
        )
    )
}

internal fun sendInteractionEvent(
    viewModel: MomentsPlayerViewModel,
    eventAction: EventActionName,
    interactionProps: AnalyticsPropsInteraction,
) {
    // Unlike ad and moment events, interaction events are sent without referring props.
    viewModel.trackEvent(
        AnalyticsEvent.defaultEvent(
            actionName = eventAction,
            eventCategoryType = EventCategoryType.INTERACTION,
            interaction = interactionProps,
        )
    )
}

/**
 * Builds ad props; the two flags choose whether progress and position are read now, so callers
 * only pay for them when the event needs them, for example on exit.
 */
internal fun createMomentsPlayerAdProps(
    viewModel: MomentsPlayerViewModel,
    type: Playable.PlayableAd,
    exitTriggerValue: EventExitTrigger? = null,
    playbackActionMethod: PlaybackActionMethod? = null,
    shouldPassPercentage: Boolean = false,
    shouldPassCurrentPosition: Boolean = false
): AnalyticsPropsAd {
    val ad = type.ad
    val state = if (viewModel.isMuted.value == true) AudioState.MUTE else AudioState.UNMUTE
    // The player's current position is sent in the storyIndex slot.
    val currentPosition =
        if (shouldPassCurrentPosition) viewModel.getCurrentPosition() else null
    // The played percentage is the share of the current item played so far.
    val percentagePlayed =
        if (shouldPassPercentage) viewModel.progressPercent() else null
    // The story fields come from the current playable, not from the ad passed in. In each caller
    // in this file the current playable is that same ad, so this resolves to null and storyId,
    // storyName and layerId are sent as null.
    val moment: MomentModel? =
        when (val playableItem = viewModel.currentPlayable()?.itemType) {
            is Playable.PlayableMoment -> playableItem.moment
            else -> null
        }
    val entities = moment?.entities
    return AnalyticsPropsAd(
        streamId = viewModel.playerId(),
        storyId = moment?.id,
        storyName = moment?.title,
        progress = percentagePlayed?.toDouble(),
        type = ContentType.MOMENT,
        trigger = exitTriggerValue,
        storyIndex = currentPosition,
        method = playbackActionMethod,
        muteState = state,
        advertiserName = ad.analyticsData?.advertiserName,
        advertiserId = ad.analyticsData?.advertiserId,
        campaignId = ad.analyticsData?.campaignId,
        campaignName = ad.analyticsData?.campaignName,
        adServer = ad.analyticsData?.adServer,
        adInsertionLogic = ad.adInsertionLogicForAnalytics,
        adIndex = ad.adIndex,
        layerId = if (FeatureFlags.isEntitiesEnabled()) entities else null,
    )
}

internal fun createMomentsPlayerProps(
    viewModel: MomentsPlayerViewModel,
    type: Playable.PlayableMoment,
    eventNavigationType: EventNavigationType? = null,
    eventNavigationDirection: EventNavigationDirection? = null,
    eventStartTriggerValue: EventStartTrigger? = null,
    eventExitTriggerValue: EventExitTrigger? = null,
    playbackActionMethod: PlaybackActionMethod? = null,
    shouldPassPercentage: Boolean = false,
    buttonName: String? = null
): AnalyticsPropsMoments {
    val moment = type.moment
    val state = if (viewModel.isMuted.value == true) AudioState.MUTE else AudioState.UNMUTE
    // indexOf gives -1 when there is no current playable or it is not in the list; for example,
    // the third item gives 2.
    val currentIndex = viewModel.playables.indexOf(viewModel.currentPlayable())
    val momentIndex = if (currentIndex >= 0) currentIndex else null
    // A missing index is still sent as -1 rather than null, so momentIndex always has a value.
    val momentIndexOrDefault = momentIndex ?: -1

    val momentDuration = moment.duration
    // The percentage slot is filled from the share of the current item played so far, and only
    // when shouldPassPercentage is set.
    val percentagePlayed =
        if (shouldPassPercentage) viewModel.progressPercent() else null
    // A null current playable, no video item or no captions support all count as captions not
    // available.
    val isCaptionsEnabled =
        viewModel.currentPlayable()?.findVideoItem()?.hasCaptions() ?: false
    // Captions state is only reported when the current video supports captions
    val closedCaptionsState =
        if (isCaptionsEnabled) {
            // Only an explicit true reports On; a null captions setting on a captioned video
            // reports Off.
            if (viewModel.captionsEnabled == true) ClosedCaptionsState.On else ClosedCaptionsState.Off
        } else {
            null
        }
    val entities = moment.entities
    return AnalyticsPropsMoments(
        playerId = viewModel.playerId(),
        parentContentId = moment.id,
        parentContentTitle = moment.title,
        momentIndex = momentIndexOrDefault,
        eventNavigationType = eventNavigationType,
        eventNavigationDirection = eventNavigationDirection,
        eventStartTriggerValue = eventStartTriggerValue,
        eventExitTriggerValue = eventExitTriggerValue,
        momentDuration = momentDuration,
        percentagePlayed = percentagePlayed,
        playbackActionMethod = playbackActionMethod,
        audioState = state,
        playbackPosition = viewModel.playbackPosition,
        entityMap = if (FeatureFlags.isEntitiesEnabled()) entities else null,
        closedCaptionsState = closedCaptionsState,
        buttonName = buttonName
    )
}

/**
 * Moment events are tagged with the MOMENT category and carry the same referring props as ad
 * events.
 */
internal fun sendMomentsEvent(
    viewModel: MomentsPlayerViewModel,
    eventAction: EventActionName,
    momentsProps: AnalyticsPropsMoments,
) {
    viewModel.trackEvent(
        AnalyticsEvent.defaultEvent(
            actionName = eventAction,
            eventCategoryType = EventCategoryType.MOMENT,
            referring = buildReferringProps(viewModel),
            momentsProps = momentsProps,
        )
    )
}

/**
 * Sends the exit event for whatever item is on screen; a null current playable or any other item
 * type sends nothing.
 */
internal fun sendExitEvent(
    viewModel: MomentsPlayerViewModel,
    eventNavigationDirection: EventNavigationDirection,
) {
    when (val playableItem = viewModel.currentPlayable()?.itemType) {
        is Playable.PlayableMoment -> {
            // Exits are always reported as manual navigation in the given direction, with the
            // share played so far.
            val moments = createMomentsPlayerProps(
                viewModel = viewModel,
                type = playableItem,
                eventNavigationType = EventNavigationType.MANUAL,
                eventNavigationDirection = eventNavigationDirection,
                shouldPassPercentage = true,
            )
            sendMomentsEvent(
                viewModel = viewModel,
                eventAction = EventActionName.MOMENT_EXIT,
                momentsProps = moments
            )
        }

        is Playable.PlayableAd -> {
            // Ad exits carry progress and position but no exit trigger or playback method.
            val adProps = createMomentsPlayerAdProps(
                viewModel = viewModel,
                type = playableItem,
                shouldPassPercentage = true,
                shouldPassCurrentPosition = true,
            )
            sendAdEvent(
                viewModel = viewModel,
                eventAction = EventActionName.AD_EXIT,
                adProps = adProps,
            )
        }

        else -> Unit
    }
}

/**
 * Reports the start of the current item. For a moment it sends MOMENT_START and then notifies the
 * Blaze player delegate; for an ad it opens the ad and sends AD_VIEW.
 */
internal fun trackStart(viewModel: MomentsPlayerViewModel) {
    when (val playableItem = viewModel.currentPlayable()?.itemType) {
        is Playable.PlayableMoment -> {
            val moments = createMomentsPlayerProps(
                viewModel = viewModel,
                type = playableItem,
            )
            sendMomentsEvent(
                viewModel = viewModel,
                eventAction = EventActionName.MOMENT_START,
                momentsProps = moments
            )
            // With no item id the delegate is not notified, though MOMENT_START has already been
            // sent.
            viewModel.currentPlayable()?.itemId?.let { id ->
                BlazePlayerDelegate.sendPlayerEvent(
                    playerType = BlazePlayerType.MOMENTS,
                    sessionId = viewModel.playerId(),
                    playerEvent = BlazePlayerEvent.OnMomentStart(
                        OnMomentStartParams(id)
                    )
                )
            }
            return
        }

        is Playable.PlayableAd -> {
            // Only a start from position zero opens the ad and sends AD_VIEW; any other position
            // sends nothing and does not reopen the ad.
            if (viewModel.playbackPosition == 0) {
                // The ad is opened in the controller before the view event is built and sent.
                viewModel.adsController.openAd(playableItem.ad)
                val ad = createMomentsPlayerAdProps(
                    viewModel = viewModel,
                    type = playableItem,
                )
                sendAdEvent(
                    viewModel = viewModel,
                    eventAction = EventActionName.AD_VIEW,
                    adProps = ad,
                )
            }
        }

        else -> Unit
    }
}

/**
 * Reports a user pause as a PRESS. A moment always sends PLAYBACK_PAUSE as a moment event, while
 * an ad notifies the ads controller and sends AD_PLAYBACK_PAUSE.
 */
internal fun trackPause(viewModel: MomentsPlayerViewModel) {
    when (val playableItem = viewModel.currentPlayable()?.itemType) {
        is Playable.PlayableMoment -> {
            val method = PlaybackActionMethod.PRESS
            val moments = createMomentsPlayerProps(
                viewModel = viewModel,
                type = playableItem,
                playbackActionMethod = method,
            )
            val eventAction = EventActionName.PLAYBACK_PAUSE
            sendMomentsEvent(
                viewModel = viewModel,
                eventAction = eventAction,
                momentsProps = moments,
            )
            // A moment with an interaction also gets an interaction event under the same action
            // name and method, so the pause is sent twice in two categories.
            if (playableItem.moment.interaction != null) {
                val props = createMomentPlayerInteractionProps(
                    viewModel = viewModel,
                    type = playableItem,
                    method = method,
                )
                sendInteractionEvent(
                    viewModel = viewModel,
                    eventAction = eventAction,
                    interactionProps = props,
                )
            }
            return
        }

        is Playable.PlayableAd -> {
            // The ads controller is told the video paused before the pause event is sent.
            viewModel.adsController.onVideoPaused()
            val ad = createMomentsPlayerAdProps(
                viewModel = viewModel,
                type = playableItem,
                playbackActionMethod = PlaybackActionMethod.PRESS,
            )
            sendAdEvent(
                viewModel = viewModel,
                eventAction = EventActionName.AD_PLAYBACK_PAUSE,
                adProps = ad,
            )
        }

        else -> Unit
    }
}

/**
 * Mirrors trackPause for resuming: PLAYBACK_PLAY for moments, plus an interaction event when the
 * moment has one, and AD_PLAYBACK_PLAY for ads.
 */
internal fun trackPlay(viewModel: MomentsPlayerViewModel) {
    when (val playableItem = viewModel.currentPlayable()?.itemType) {
        is Playable.PlayableMoment -> {
            val method = PlaybackActionMethod.PRESS
            val moments = createMomentsPlayerProps(
                viewModel = viewModel,
                type = playableItem,
                playbackActionMethod = method,
            )
            val eventAction = EventActionName.PLAYBACK_PLAY
            sendMomentsEvent(
                viewModel = viewModel,
                eventAction = eventAction,
                momentsProps = moments,
            )
            // Same rule as in trackPause: only moments with an interaction send the second event.
            if (playableItem.moment.interaction != null) {
                val props = createMomentPlayerInteractionProps(
                    viewModel = viewModel,
                    type = playableItem,
                    method = method,
                )
                sendInteractionEvent(
                    viewModel = viewModel,
                    eventAction = eventAction,
                    interactionProps = props,
                )
            }
            return
        }

        is Playable.PlayableAd -> {
            // The ads controller is told the video resumed before the play event is sent.
            viewModel.adsController.onVideoResumed()
            val ad = createMomentsPlayerAdProps(
                viewModel = viewModel,
                type = playableItem,
                playbackActionMethod = PlaybackActionMethod.PRESS,
            )
            sendAdEvent(
                viewModel = viewModel,
                eventAction = EventActionName.AD_PLAYBACK_PLAY,
                adProps = ad,
            )
        }

        else -> Unit
    }
}

/**
 * Builds the referring props attached to ad and moment events; widgetType's value is null when no
 * widget type is set.
 */
internal fun buildReferringProps(viewModel: MomentsPlayerViewModel) =
    AnalyticsPropsReferring(
        widgetId = viewModel.widgetId,
        widgetType = viewModel.widgetType?.value,
        page = viewModel.referringPage,
    )
