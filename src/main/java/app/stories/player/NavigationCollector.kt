/*
 * Collects playbackStateFlow with collectLatest. A newer state cancels the handling of the
 * previous one, and each state goes to a new PlaybackStateCollector.
 */
package app.stories.player

import app.stories.player2.StoryPlayerViewModel
import kotlinx.coroutines.flow.collectLatest

class NavigationCollector(private val fragment: StoriesPlayerView) {
    suspend fun start() {
        (fragment.viewModel as StoryPlayerViewModel).playbackStateFlow.collectLatest { value ->
            PlaybackStateCollector(fragment).emit(value)
        }
    }
}
