// androidx.compose.foundation.layout.b_2: foundation-layout's BoxScopeInstance (the scope a Box
// hands its content), under the name the decompiled code uses; a.a(modifier, alignment) is
// BoxScope.align.
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object b_2 {
    @JvmField val a: Scope = Scope

    object Scope : BoxScope by BoxScopeInstance {
        fun a(modifier: Modifier, alignment: Alignment): Modifier = with(BoxScopeInstance) { modifier.align(alignment) }
    }
}
