@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.ui3

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import k3.p_2

class ConfigApplier(private val target: constraint.LayoutScope, private val index: Int) : (Any?) -> Unit {
    /**
     * The argument must be an SemanticsPropertyReceiver or the cast throws; it is passed to p_2.a together with the
     * fixed target.
     */
    override fun invoke(p1: Any?) {
        p_2.a(p1 as SemanticsPropertyReceiver, target)
    }
}
