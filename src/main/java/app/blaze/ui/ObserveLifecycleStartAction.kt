/*
 * Collects playback states anew each time the fragment's own lifecycle reaches STARTED, and
 * cancels collection when it drops below.
 */
package app.blaze.ui

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle

internal class ObserveLifecycleStartAction(private val fragment: PlayerFragment) {

    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { ObserveEventsFlowCollector(fragment)() }
    }
}
