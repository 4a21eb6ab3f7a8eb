/*
 * Collects the view model's playlist flow with collectLatest, so each new emission cancels the
 * previous PlaylistLambda handling before it finishes.
 */
package app.stories.player

import app.stories.player2.StoryPlayerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CollectPlaybackLambda(
    private val owner: StoriesPlayerView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
         val vm = owner.viewModel as StoryPlayerViewModel
         vm.playlistsFlow.collectLatest(PlaylistLambda(owner))
    }
}
