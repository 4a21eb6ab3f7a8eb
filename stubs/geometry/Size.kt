// geometry.Size: the static helpers of androidx.compose.ui.geometry.Size on a packed size (width in
// the high 32 bits, height in the low ones), under the name the decompiled code calls them by.
package geometry

import androidx.compose.ui.geometry.Size as ComposeSize

object Size {
    @JvmStatic fun getMinDimension(packed: Long): Float =
        ComposeSize(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt())).minDimension
}
