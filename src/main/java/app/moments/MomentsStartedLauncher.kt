package app.moments

import androidx.lifecycle.Lifecycle

/**
 * Runs [MomentsStartedCollector] while the fragment is at least started.
 */
internal class MomentsStartedLauncher(
    private val fragment: MomentsFragment,
) {
    suspend fun run() {
        // Collection runs only while the fragment is at least STARTED and restarts on each return.
        fragment.repeatOnState(Lifecycle.State.STARTED) {
            MomentsStartedCollector(fragment).run()
        }
    }
}
