/*
 * Collects playbackProgress through PlayerViewModelStateCollector while the owner is at least
 * STARTED, and starts collecting again after each restart.
 */
package app.moments

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle

class StartedLifecycleLauncher(
    private val owner: MomentsFragment
) {

    suspend fun launch() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PlayerViewModelStateCollector(owner).collect()
        }
    }
}
