package app.toolbar

import dispatch.IntState

/**
 * Every kind stores index into state, so invoking this selects that tab.
 */
class TabIndexSetter(val index: Int, val state: IntState, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> state.setValue(index)
            1 -> state.setValue(index)
            else -> state.setValue(index)
        }
    }
}
