/*
 * Reselects the pager's current page each time the fragment reaches STARTED, and cancels the
 * selection below STARTED.
 */
package app.blaze.ui

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle

internal suspend fun StartedPageSync(
    owner: PlayerFragment,
    smoothScroll: Boolean
) {
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) { 
        PageSelectionHandler(owner, smoothScroll)
     }
}
