/*
 * Collects playbackStateFlow through PlayerStateCollector while the owner is at least STARTED. It
 * is cancelled below STARTED and restarts on the next start.
 */
package app.moments

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle

class StateCollectorLauncher(
    private val owner: MomentsFragment
) {

    suspend fun launch() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PlayerStateCollector(owner).collect()
        }
    }
}
