/*
 * Collects player actions while the host is at least CREATED, restarting collection whenever it
 * re-enters that state, until the host is destroyed.
 */
package app.blaze.ui

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle

internal class CreatedPagerObserver(private val host: PlayerFragment) {

    suspend fun run() {
        host.repeatOnLifecycle(
            state = Lifecycle.State.CREATED,
            block = CollectPagerStateCoroutine(host)::run,
        )
    }
}
