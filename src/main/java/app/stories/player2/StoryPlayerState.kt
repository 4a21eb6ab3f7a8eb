package app.stories.player2

import app.playback.PlayableType
import app.init.Prefetcher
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
    Prefetcher().prefetchPlayables(listOf(item))
}
