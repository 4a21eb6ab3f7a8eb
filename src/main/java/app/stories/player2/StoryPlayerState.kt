package app.stories.player2

import app.player.PlayerState
import app.playback.PlayableType
import app.init.Prefetcher
import com.ixsafen.blazesdk.shared.BlazeSDK
import content.show.Playable
import content.show.PlayableItem

/** The kind of the player's current item; none while nothing, or a placeholder, is current. */
internal val StoryPlayerViewModel.playableType: PlayableType?
    get() = when (currentPlayable()?.itemType) {
        is Playable.PlayableStoryPage -> PlayableType.STORY_PAGE
        is Playable.PlayableAd -> PlayableType.AD
        else -> null
    }

/** Prefetches the item's media as the widgets' prefetcher does. */
internal fun StoryPlayerViewModel.prefetch(item: PlayableItem) {
    Prefetcher.prefetchPlayables(listOf(item))
}

/**
 * For the view model's life: each custom native ad that becomes ready to play is opened once in
 * the ad tracker (its opened and page-start pixels, the host's handler).
 */
internal suspend fun StoryPlayerViewModel.collectFlows() {
    playerState.collect { state ->
        val ad = ((state as? PlayerState.ReadyToPlay)?.playable?.itemType as? Playable.PlayableAd)?.ad
        if (ad != null && ad.valid) BlazeSDK.dispatchOnMain { selviNia.openAd(ad) }
    }
}
