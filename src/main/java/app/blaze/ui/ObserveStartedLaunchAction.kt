/*
 * Restarts seek-progress collection each time the fragment's lifecycle reaches STARTED, and
 * cancels it when the lifecycle falls below STARTED.
 */
package app.blaze.ui

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle

internal class ObserveStartedLaunchAction(private val fragment: PlayerFragment) {

    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { ObserveSeekFlowCollector(fragment)() }
    }
}
