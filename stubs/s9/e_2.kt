// s9.e_2: constraintlayout-compose's VerticalAnchorable.linkTo with its default arguments (R8's static helper H), under the name the decompiled code uses.
package s9

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.VerticalAnchorable

object e_2 {
    /** Links [anchorable] to [anchor]; bit 2 of [defaults] drops the margin, the gone margin is always the default 0. */
    @JvmStatic
    fun H(anchorable: VerticalAnchorable, anchor: ConstraintLayoutBaseScope.VerticalAnchor, margin: Float, defaults: Int) {
        anchorable.linkTo(anchor, (if (defaults and 2 != 0) 0f else margin).dp, 0.dp)
    }
}
