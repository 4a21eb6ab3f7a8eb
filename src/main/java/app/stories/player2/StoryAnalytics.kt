/*
 * Builds analytics property objects for story pages, ads and interactions in the story player, and
 * sends them as events through the view model's trackEvent. The track functions read the view
 * model's current playable and check whether it is a story page or an ad. They build the matching
 * props and pass them to sendStoryEvent or sendAdEvent, which add a category and referring props.
 * Mute state, player id, progress and entity layer ids are read from the view model and feature
 * flags on each call, so every event reflects the player's state at the moment it is sent. A story
 * start is also forwarded to BlazePlayerDelegate as a player event.
 */
package app.stories.player2

import app.broadcast.BlazePlayerDelegate
import app.navigation2.AnimationHelper
import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.ClosedCaptionsState
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.enums.EventNavigationType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.GestureType
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsInteraction
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsStory
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.delegates.models.OnStoryStartParams
import config.FeatureFlags
import content.show.Playable.PlayableAd
import content.show.Playable.PlayableStoryPage
import content.show.findVideoItem

/**
 * When page.interaction is null, the interactive id, name, data and result are all sent as null,
 * and only the story, page, mute and method fields are filled.
 */
internal fun createStoryPlayerInteractionProps(
    viewModel: StoryPlayerViewModel,
    type: PlayableStoryPage,
    method: PlaybackActionMethod? = null
) : AnalyticsPropsInteraction {
    val story = type.story
    val page = type.page
    // Only a value of exactly true counts as muted, so a null or false value is reported as
    // UNMUTE.
    val muteState = if(viewModel.isMuted.value == true) AudioState.MUTE else AudioState.UNMUTE
    return AnalyticsPropsInteraction(
        streamId = viewModel.playerId(),
        type = ContentType.STORY,
        storyId = story.id,
        pageId = page.id,
        storyName = story.title,
        interactiveId = page.interaction?.id,
        interactiveName = page.interaction?.type,
        interactiveData = page.interaction?.initData,
        interactiveResult = page.interaction?.userAnswer,
        method = method,
        muteState = muteState,
        layerId = if (FeatureFlags.isEntitiesEnabled()) story.entities else null,
    )
}
/**
 * A story page sends STORY_PAGE_START with no navigation or trigger fields, and an ad sends
 * AD_VIEW. A null playable, or any other item type, sends nothing.
 */
internal fun trackPageStart(viewModel: StoryPlayerViewModel) {
    val type = viewModel.currentPlayable()?.itemType
    if (type is PlayableStoryPage) {
        val props = createStoryPlayerProps(viewModel, type)
        sendStoryEvent(viewModel, EventActionName.STORY_PAGE_START, props)
    } else if (type is PlayableAd) {
        // This is called only for ads, and it runs before the ad props are built and the AD_VIEW
        // event is sent.
        viewModel.selviNia.openAd(type.ad)
        val props = createStoryPlayerAdProps(viewModel, type)
        sendAdEvent(viewModel, EventActionName.AD_VIEW, props)
    }
}
/**
 * Ad events carry the AD category and the same referring props as story events.
 */
internal fun sendAdEvent(
    viewModel: StoryPlayerViewModel,
    eventAction: EventActionName,
    adProps: AnalyticsPropsAd
) {
    viewModel.trackEvent(
        AnalyticsEvent.defaultEvent(
            actionName = eventAction,
            eventCategoryType = EventCategoryType.AD,
            referring = buildReferringProps(viewModel),
            ad = adProps
        )
    )
}

/**
 * Both optional fields are off by default, so AD_VIEW sends neither. AD_EXIT turns both on, so it
 * reports the progress percent as storyIndex and the playback position, converted to seconds, as
 * progress.
 */
internal fun createStoryPlayerAdProps(
    viewModel: StoryPlayerViewModel,
    type: PlayableAd,
    triggerType: EventExitTrigger? = null,
    method: PlaybackActionMethod? = null,
    includeStoryProgress: Boolean = false,
    includePageIndex: Boolean = false,
    gestureType: GestureType? = null,
) : AnalyticsPropsAd {
    val adItem = type.ad
    val muteState = if(viewModel.isMuted.value == true) AudioState.MUTE else AudioState.UNMUTE
    val storyIndex = if (includePageIndex) viewModel.progressPercent() else null
    val storyProgress = if (includeStoryProgress) AnimationHelper.toSeconds(viewModel.getCurrentPosition()) else null

    // The ad is reported against the first story found in the selected playlist
    val selectedPlaylist = viewModel.getSelectedPlaylist()
    // The playables are scanned in order and ads are skipped. For example, with [ad, page of story
    // A, page of story B], story A is used. If there is no selected playlist or it holds no story
    // page, storyId, storyName and layerId are null.
    val story = selectedPlaylist?.playables?.firstNotNullOfOrNull {
        (it.itemType as? PlayableStoryPage)?.story
    }

    return AnalyticsPropsAd(
        streamId = viewModel.playerId(),
        storyId = story?.id,
        storyName = story?.title,
        progress = storyProgress,
        type = ContentType.STORY,
        trigger = triggerType,
        storyIndex = storyIndex,
        method = method,
        muteState = muteState,
        advertiserName = adItem.analyticsData?.advertiserName,
        advertiserId = adItem.analyticsData?.advertiserId,
        campaignId = adItem.analyticsData?.campaignId,
        campaignName = adItem.analyticsData?.campaignName,
        adServer = adItem.analyticsData?.adServer,
        adInsertionLogic = adItem.adInsertionLogicForAnalytics,
        adIndex = adItem.adIndex,
        layerId = if (FeatureFlags.isEntitiesEnabled()) story?.entities else null,
        gestureType = gestureType
    )
}
/**
 * storyPageIndex takes the progress percent, not a position, and only when includePageIndex is
 * true. Trigger, navigation and method fields stay null unless the caller passes them.
 */
internal fun createStoryPlayerProps(
    viewModel: StoryPlayerViewModel,
    type: PlayableStoryPage,
    navigationType: EventNavigationType? = null,
    navigationDirection: EventNavigationDirection? = null,
    startTrigger: EventStartTrigger? = null,
    exitTrigger: EventExitTrigger? = null,
    method: PlaybackActionMethod? = null,
    includePageIndex: Boolean = false,
    gestureType: GestureType? = null,
    properties: String? = null
) : AnalyticsPropsStory {
    val story = type.story
    val page = type.page
    val muteState = if(viewModel.isMuted.value == true) AudioState.MUTE else AudioState.UNMUTE
    // indexOf returns the first matching position, or -1 when the page is not in story.pages.
    val pageIndex = story.pages.indexOf(page)
    val storyPageIndex = if (includePageIndex) viewModel.progressPercent() else null

    // Captions are looked up from the view model's current playable, not from the page passed in.
    // No video item, or one without captions, gives a null closedCaptionsState.
    val videoItem = viewModel.currentPlayable()
        ?.let { findVideoItem(it) }
    val hasCC = videoItem?.hasCaptions() ?: false

    return AnalyticsPropsStory(
        streamId = viewModel.playerId(),
        storyId = story.id,
        storyName = story.title,
        storyPageId = page.id,
        pageIndex = pageIndex,
        pageCount = story.pages.size,
        navigationType = navigationType,
        navigationDirection = navigationDirection,
        startTrigger = startTrigger,
        exitTrigger = exitTrigger,
        pageDurationSeconds = page.duration,
        gestureType = gestureType,
        method = method,
        properties = properties,
        layerId = if (FeatureFlags.isEntitiesEnabled()) story.entities else null,
        closedCaptionsState = if (hasCC) {
            // Captions are reported On only when captionsEnabled is exactly true. Null counts as
            // Off.
            if(viewModel.captionsEnabled == true) ClosedCaptionsState.On else ClosedCaptionsState.Off
        } else {
            null
        },
        storyPageIndex = storyPageIndex,
        muteState = muteState
    )
}

/**
 * Unlike story and ad events, interaction events carry no referring props.
 */
internal fun sendInteractionEvent(
    viewModel: StoryPlayerViewModel,
    eventAction: EventActionName,
    interactionProps: AnalyticsPropsInteraction
) {
    viewModel.trackEvent(
        AnalyticsEvent.defaultEvent(
            actionName = eventAction,
            eventCategoryType = EventCategoryType.INTERACTION,
            interaction = interactionProps
        )
    )
}
internal fun sendStoryEvent(
    viewModel: StoryPlayerViewModel,
    eventAction: EventActionName,
    storyProps: AnalyticsPropsStory
) {
    viewModel.trackEvent(
        AnalyticsEvent.defaultEvent(
            actionName = eventAction,
            eventCategoryType = EventCategoryType.STORY,
            referring = buildReferringProps(viewModel),
            story = storyProps,
        )
    )
}

/**
 * Only a story page produces STORY_EXIT. If an ad is current, nothing is sent.
 */
internal fun trackStoryExit(viewModel: StoryPlayerViewModel, exitTrigger: EventExitTrigger) {
    val type = viewModel.currentPlayable()?.itemType
    if (type is PlayableStoryPage) {
        val props = createStoryPlayerProps(
            viewModel = viewModel,
            type = type,
            exitTrigger = exitTrigger,
        )
        sendStoryEvent(viewModel, EventActionName.STORY_EXIT, props)
    }
}
/**
 * A story page sends STORY_PAGE_EXIT with the progress percent included, and an ad sends AD_EXIT
 * with position and progress. Any other item type sends nothing.
 */
internal fun trackPageExit(viewModel: StoryPlayerViewModel, navigationDirection: EventNavigationDirection) {
    val type = viewModel.currentPlayable()?.itemType
    if (type is PlayableStoryPage) {
        val props = createStoryPlayerProps(
            viewModel = viewModel,
            type = type,
            includePageIndex = true,
            // A page that played to the end was left automatically
            navigationType = if(viewModel.progressPercent() == 100) {
                EventNavigationType.AUTOMATIC
            } else {
                EventNavigationType.MANUAL
            },
            navigationDirection = navigationDirection
        )
        sendStoryEvent(viewModel, EventActionName.STORY_PAGE_EXIT, props)
    } else if (type is PlayableAd) {
        val props = createStoryPlayerAdProps(
            viewModel = viewModel,
            type = type,
            includeStoryProgress = true,
            includePageIndex = true
        )
        sendAdEvent(viewModel, EventActionName.AD_EXIT, props)
    }
}
/**
 * The start trigger comes from the view model's startTrigger. If an ad is current, neither the
 * analytics event nor the delegate event is sent.
 */
internal fun trackStoryStart(viewModel: StoryPlayerViewModel) {
    val type = viewModel.currentPlayable()?.itemType
    if (type is PlayableStoryPage) {
        val props = createStoryPlayerProps(viewModel, type, startTrigger = viewModel.startTrigger)
        sendStoryEvent(viewModel, EventActionName.STORY_START, props)
        // This is sent after STORY_START, and it uses the player id as the session id, the same
        // value used as streamId in the props.
        BlazePlayerDelegate.sendPlayerEvent(
            playerType = BlazePlayerType.STORIES,
            sessionId = viewModel.playerId(),
            playerEvent = BlazePlayerEvent.OnStoryStart(
                params = OnStoryStartParams(
                    storyId = type.story.id
                )
            )
        )
    }
}
/**
 * widgetType is reported through its value, and it is null when no widget type is set.
 */
internal fun buildReferringProps(viewModel: StoryPlayerViewModel): AnalyticsPropsReferring =
    AnalyticsPropsReferring(
        page = viewModel.referringPage,
        widgetType = viewModel.widgetType?.value,
        widgetId = viewModel.widgetId
    )
