package app.ui3

import androidx.compose.runtime.MutableState


/**
 * Flips a Boolean state and marks the inline constraint set dirty (its knownDirty flag, `n` in
 * the minified library), so the layout re-measures; index is stored but never read here.
 */
internal class ToggleAction(private val state: MutableState<Boolean>, private val owner: app.constraint.LayoutOwner, private val index: Int) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
        owner.knownDirty = true
    }
}
