// e0.n1_2: foundation-layout's RowScopeInstance (the scope a Row hands its content), under the name
// the decompiled code uses; a.a(modifier, weight) is RowScope.weight.
package e0

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Modifier

object n1_2 {
    @JvmField val a: Scope = Scope

    object Scope : RowScope by RowScopeInstance {
        fun a(modifier: Modifier, weight: Float): Modifier = with(RowScopeInstance) { modifier.weight(weight) }
    }
}
