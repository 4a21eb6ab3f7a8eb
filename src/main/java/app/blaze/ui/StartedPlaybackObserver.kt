/*
 * Collects visibility flags only while the host is at least STARTED; collection is cancelled below
 * that state and restarted on return.
 */
package app.blaze.ui

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle

internal class StartedPlaybackObserver(private val host: PlayerFragment) {

    suspend fun run() {
        host.repeatOnLifecycle(
            state = Lifecycle.State.STARTED,
            block = { CollectPlaybackCoroutine(host).run() },
        )
    }
}
