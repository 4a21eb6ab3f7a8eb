package app.stories.player2

import content.show.Playable

internal class CollectStoryStateCoroutine(private val player: StoryPlayerViewModel){

    // The emitted value is not used; each emission re-checks the current item.
    suspend operator fun invoke(event: Any?) {
        // The index is read before the type check, so both describe the same current item.
        val i = player.getCurrentIndex()
        if (player.getCurrentItem()?.itemType is Playable.PlayableAd) {
            player.selviNia.handleAd(i)
        }
    }
}
