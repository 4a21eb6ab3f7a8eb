/*
 * Runs StoryEntryCollectorCoroutine each time the fragment reaches STARTED and cancels it when the
 * fragment drops below STARTED.
 */
package app.stories.player

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle

class RepeatOnStartedBlockA(private val fragment: StoriesPlayerView) {
    suspend fun start() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StoryEntryCollectorCoroutine(fragment).start()
        }
    }
}
