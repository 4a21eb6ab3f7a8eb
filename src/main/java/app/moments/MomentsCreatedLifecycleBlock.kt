package app.moments

import androidx.lifecycle.Lifecycle

/**
 * Runs [MomentsCreatedCollector] while the fragment is at least created.
 */
internal class MomentsCreatedLifecycleBlock(
    private val fragment: MomentsFragment,
) {
    suspend fun run() {
        // Collection restarts each time the fragment returns to CREATED and stops when it drops
        // below.
        fragment.repeatOnState(Lifecycle.State.CREATED) {
            MomentsCreatedCollector(fragment).run()
        }
    }
}
