/*
 * During each STARTED period of the fragment's lifecycle, runs a block that constructs a
 * PagerStateCollector for the fragment.
 */
package app.blaze.ui

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle

internal class PlayerStartedLaunchAction(private val fragment: PlayerFragment) {

    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { PagerStateCollector(fragment) }
    }
}
