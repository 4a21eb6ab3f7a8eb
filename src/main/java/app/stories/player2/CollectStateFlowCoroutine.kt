/*
 * Hands a CollectStoryStateCoroutine for the same player to eventFlow.h as the handler for its
 * emissions.
 */
package app.stories.player2

import i50.h

internal class CollectStateFlowCoroutine(
    private val player: StoryPlayerViewModel,
) {
    suspend operator fun invoke() {
        player.eventFlow.h(CollectStoryStateCoroutine(player)::invoke)
    }
}
