/*
 * Runs PageSelectionHandler each time the owner reaches STARTED. repeatOnLifecycle cancels it if
 * the owner drops below STARTED.
 */
package app.moments

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle

class PageSelectionLauncher(
    private val owner: MomentsFragment
) {

    suspend fun launch() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PageSelectionHandler(owner).handle()
        }
    }
}
