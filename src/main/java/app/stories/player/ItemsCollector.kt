/*
 * Collects playbackProgress for the fragment with collectLatest and hands each value to a new
 * PageChangeCollector, which keeps no state between values.
 */
package app.stories.player

import app.stories.player2.StoryPlayerViewModel
import kotlinx.coroutines.flow.collectLatest

class ItemsCollector(private val fragment: StoriesPlayerView) {
    suspend fun start() {
        (fragment.viewModel as StoryPlayerViewModel).playbackProgress.collectLatest { value ->
            PageChangeCollector(fragment).emit(value)
        }
    }
}
