package app.blaze.ui

import androidx.lifecycle.Lifecycle

internal class ObserveLifecycleStartRecords(private val fragment: PlayerFragment) {

    suspend operator fun invoke() {
        // Record collection runs only between start and stop of the fragment.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { ObserveRecordsFlowCollector(fragment)() }
    }
}
