package measure

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

/**
 * Writes a measured item's width into [width] (the match cards' shared card width). [kind] is the
 * case of the merged lambda its callers pass (7).
 */
class SizeCallback(private val kind: Int, private val width: MutableIntState) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        width.intValue = size.width
    }
}
