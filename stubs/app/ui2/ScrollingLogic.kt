// app.ui2.ScrollingLogic: Compose foundation's ScrollingLogic (internal there), under the name the
// decompiled code uses: one scrollable's axis, direction and fling, with offsets packed in a Long
// (x in the high 32 bits, y in the low, as Compose's Offset packs them).
package app.ui2

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.unit.Velocity

class ScrollingLogic(
    @JvmField val scrollableState: ScrollableState,
    private val orientation: Orientation,
    private val reverseDirection: Boolean,
    private val flingBehavior: FlingBehavior,
) {
    fun reverseIfNeeded(value: Float): Float = if (reverseDirection) -value else value

    fun toAxisValue(offset: Long): Float =
        Float.fromBits((if (orientation == Orientation.Horizontal) offset ushr 32 else offset).toInt())

    fun toAxisOffset(value: Float): Long {
        val bits = value.toRawBits().toLong() and 0xFFFFFFFFL
        return if (orientation == Orientation.Horizontal) bits shl 32 else bits
    }

    /** Flings with what is available on this axis; answers what the fling left over. */
    suspend fun doFlingAnimation(available: Velocity): Velocity {
        val horizontal = orientation == Orientation.Horizontal
        var left = available
        scrollableState.scroll {
            val velocity = reverseIfNeeded(if (horizontal) available.x else available.y)
            val leftOver = reverseIfNeeded(with(flingBehavior) { performFling(velocity) })
            left = if (horizontal) available.copy(x = leftOver) else available.copy(y = leftOver)
        }
        return left
    }
}
