/*
 * Collects the view model's itemFlow into ItemCollector only while fragment.lifecycleOwner's
 * lifecycle is at least STARTED.
 */
package app.blaze.ui

import androidx.lifecycle.flowWithLifecycle

internal class ObserveViewModelStateFlow(private val fragment: PlayerFragment) {

    suspend operator fun invoke() {
        fragment.viewModel.itemFlow.flowWithLifecycle(fragment.lifecycleOwner.lifecycle).collect(ItemCollector)
    }
}
