/*
 * Runs CollectPagerEventCoroutine each time the fragment's view lifecycle reaches STARTED, and
 * cancels it below STARTED.
 */
package app.blaze.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun StartedLifecycleCollector(
    owner: PlayerFragment
) {
    owner.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { CollectPagerEventCoroutine(owner).run() }
}
