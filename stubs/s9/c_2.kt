// s9.c_2: constraintlayout-compose's HorizontalAnchorable.linkTo with its default arguments (R8's static helper H), under the name the decompiled code uses.
package s9

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.HorizontalAnchorable

object c_2 {
    /** Links [anchorable] to [anchor]; bit 2 of [defaults] drops the margin, the gone margin is always the default 0. */
    @JvmStatic
    fun H(anchorable: HorizontalAnchorable, anchor: ConstraintLayoutBaseScope.HorizontalAnchor, margin: Float, defaults: Int) {
        anchorable.linkTo(anchor, (if (defaults and 2 != 0) 0f else margin).dp, 0.dp)
    }
}
