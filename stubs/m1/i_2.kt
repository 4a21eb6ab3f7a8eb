// m1.i_2: androidx.compose.ui.Modifier.Companion under the minified name the decompiled code uses;
// d is the empty Modifier that modifier chains start from.
package m1

import androidx.compose.ui.Modifier

object i_2 {
    @JvmField val d: Modifier = Modifier
}
