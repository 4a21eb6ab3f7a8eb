package app.favorite.ui

import androidx.compose.runtime.MutableState
import app.constraint.LayoutOwner

// Toggles a Boolean state and marks the layout owner as needing an update.
internal class ToggleStateAction(
    private val state: MutableState<Boolean>,
    private val holder: LayoutOwner
) : () -> Unit {

    /**
     * Flips the stored flag, so two invocations restore the original value.
     */
    override fun invoke() {
        state.value = !state.value
        // Set after the flip so the next layout pass sees the new value.
        holder.knownDirty = true
    }

}
