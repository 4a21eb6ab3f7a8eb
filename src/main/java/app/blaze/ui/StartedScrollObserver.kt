/*
 * Collects screen-mode states only while the host is at least STARTED; collection is cancelled
 * below that state and restarted on return.
 */
package app.blaze.ui

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle

internal class StartedScrollObserver(private val host: PlayerFragment) {

    suspend fun run() {
        host.repeatOnLifecycle(
            state = Lifecycle.State.STARTED,
            block = { CollectScrollCoroutine(host).run() },
        )
    }
}
