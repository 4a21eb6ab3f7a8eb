package app.stories.player2

import app.playback.PlayableType
import content.show.Playable

/** The kind of the player's current item; none while nothing, or a placeholder, is current. */
internal val StoryPlayerViewModel.playableType: PlayableType?
    get() = when (currentPlayable()?.itemType) {
        is Playable.PlayableStoryPage -> PlayableType.STORY_PAGE
        is Playable.PlayableAd -> PlayableType.AD
        else -> null
    }
