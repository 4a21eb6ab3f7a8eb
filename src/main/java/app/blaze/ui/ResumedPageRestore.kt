/*
 * Reruns PageRestoreHandler with the same play button state each time the fragment reaches
 * RESUMED, and cancels it when the fragment drops below.
 */
package app.blaze.ui

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle
import app.player.PlayButtonState

internal suspend fun ResumedPageRestore(
    owner: PlayerFragment,
    owner2: PlayButtonState
) {
    owner.repeatOnLifecycle(Lifecycle.State.RESUMED) { PageRestoreHandler(owner, owner2) }
}
