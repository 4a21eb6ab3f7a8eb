/*
 * Feeds each isUserInteractionBlocked value to BlockInteractionToggle's emit via collectLatest, so
 * a newer value cancels the still-running handling of the previous one.
 */
package app.stories.player

import app.stories.player2.StoryPlayerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CollectStateLambda(
    private val owner: StoriesPlayerView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = owner.viewModel as StoryPlayerViewModel
        vm.isUserInteractionBlocked.collectLatest(BlockInteractionToggle(owner)::emit)
    }
}
