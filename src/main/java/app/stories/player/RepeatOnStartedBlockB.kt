/*
 * Restarts StoryStateCollector whenever the fragment enters STARTED and cancels it once the
 * fragment falls below STARTED.
 */
package app.stories.player

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle

class RepeatOnStartedBlockB(private val fragment: StoriesPlayerView) {
    suspend fun start() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StoryStateCollector(fragment).start()
        }
    }
}
