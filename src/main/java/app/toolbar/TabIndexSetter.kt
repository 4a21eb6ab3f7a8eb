/*
 * Writes the captured index into the shared MutableIntState when called, whichever kind it holds,
 * so readers of that state recompose.
 */
package app.toolbar

import androidx.compose.runtime.MutableIntState

class TabIndexSetter(val index: Int, val state: MutableIntState, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> state.intValue = index
            1 -> state.intValue = index
            else -> state.intValue = index
        }
    }
}
