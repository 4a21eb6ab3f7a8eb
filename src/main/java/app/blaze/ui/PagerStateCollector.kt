/*
 * Collects the view model's playerState, and collectLatest cancels a value's HandleResultCoroutine
 * once a newer value arrives.
 */
package app.blaze.ui

import kotlinx.coroutines.flow.collectLatest

internal suspend fun PagerStateCollector(
    owner: PlayerFragment
) {
    val callback = owner
    val viewModel = callback.viewModel
    val flow = viewModel.playerState

    flow.collectLatest { 
        HandleResultCoroutine(owner).run(it)
     }
}
