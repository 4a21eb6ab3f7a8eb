/*
 * Animates the player root in when playbackEntry emits a non-null value and out when it emits
 * null. Through collectLatest, a newer value cancels handling of the previous one. Only the
 * animate-in branch checks root for null.
 */
package app.stories.player

import app.stories.player2.StoryPlayerViewModel
import kotlinx.coroutines.flow.collectLatest

class StoryStateCollector(private val fragment: StoriesPlayerView) {
    suspend fun start() {
        (fragment.viewModel as StoryPlayerViewModel).playbackEntry.collectLatest { event ->
            if (event != null) {
                val root = fragment.binding.root
                if (root != null) {
                    EntryAnimator.animateIn(root)
                }
            } else {
                EntryAnimator.animateOut(fragment.binding.root)
            }
        }
    }
}
