/*
 * Collects the playable list each time the view lifecycle, not the fragment lifecycle, reaches
 * STARTED, and cancels collection when it stops.
 */
package app.blaze.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class ObserveLifecycleStartRecords(private val fragment: PlayerFragment) {

    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { ObserveRecordsFlowCollector(fragment)() }
    }
}
