package app.blaze.ui

import androidx.lifecycle.Lifecycle
import app.player.PlayerPlayButtonState

internal suspend fun ResumedPageRestore(
    owner: PlayerFragment,
    owner2: PlayerPlayButtonState
) {
    // Runs only while RESUMED, so the button state is reapplied on every resume.
    owner.repeatOnLifecycle(Lifecycle.State.RESUMED) { PageRestoreHandler(owner, owner2) }
}
