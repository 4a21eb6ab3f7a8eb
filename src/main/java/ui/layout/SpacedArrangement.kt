/*
 * Arranges children along one axis with a fixed dp gap and serves as both a horizontal and a
 * vertical arrangement. Positions are written into outPositions, and each is clamped so that no
 * child starts past size minus its own size. Any space still unused afterwards is passed to
 * remainderArranger, and the amount it returns shifts every position.
 */
package ui.layout

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import functions.ComposableInvoker2
import kotlin.math.min
import unit.Dp

class SpacedArrangement(
    private val spacing: Float,
    private val reverseLayout: Boolean,
    private val remainderArranger: ComposableInvoker2?,
) : HorizontalArrangement, VerticalArrangement {
    override fun spacing(): Float {
        return spacing
    }

    override fun arrange(
        density: Density,
        size: Int,
        sizes: IntArray,
        outPositions: IntArray,
    ) {
        // This overload always arranges as left-to-right, so the reversed branch is never taken
        // from here.
        arrange(density, size, sizes, LayoutDirection.Ltr, outPositions)
    }

    override fun arrange(
        density: Density,
        size: Int,
        sizes: IntArray,
        layoutDirection: LayoutDirection,
        outPositions: IntArray,
    ) {
        // An empty list writes nothing and skips the remainder step.
        if (sizes.isEmpty()) return
        val spacingPx = with(density) { androidx.compose.ui.unit.Dp(spacing).roundToPx() }
        // Children are laid out from the last one only when mirrored for right-to-left
        val consumedSize = if (!(reverseLayout && layoutDirection == LayoutDirection.Rtl)) {
            var currentOffset = 0
            var lastSpacing = 0
            sizes.forEachIndexed { index, size2 ->
                val currentPos = currentOffset
                // Each gap also shrinks to the space left after the child. For size 100, children
                // of 30 and a 10px gap give positions 0, 40 and then 70 instead of 80, with a
                // final gap of 0.
                outPositions[index] = min(currentPos, size - size2)
                lastSpacing = min(spacingPx, size - outPositions[index] - size2)
                currentOffset = outPositions[index] + size2 + lastSpacing
            }
            // The trailing gap is subtracted so the consumed size covers only the children and the
            // gaps between them; children of 20 and 20 with a gap of 10 consume 50.
            currentOffset - lastSpacing
        } else {
            var currentOffset = 0
            var lastSpacing = 0
            for (index in sizes.indices.reversed()) {
                val size2 = sizes[index]
                outPositions[index] = min(currentOffset, size - size2)
                lastSpacing = min(spacingPx, size - outPositions[index] - size2)
                currentOffset = outPositions[index] + size2 + lastSpacing
            }
            currentOffset - lastSpacing
        }
        val theSize = consumedSize
        val r = remainderArranger
        // With 50 consumed out of 100, remainderArranger receives 50 and the offset it returns is
        // added to every position. Nothing moves when the children fill size or when no arranger
        // is set.
        if (r != null && theSize < size) {
            val diff = r.invoke(size - theSize, layoutDirection) as Int
            for (i in outPositions.indices) {
                outPositions[i] += diff
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SpacedArrangement) return false

        if (!Dp.areEqual(spacing, other.spacing)) return false
        if (reverseLayout != other.reverseLayout) return false
        if (remainderArranger != other.remainderArranger) return false

        return true
    }

    override fun hashCode(): Int {
        var result = spacing.hashCode()
        result = 31 * result + reverseLayout.hashCode()
        result = 31 * result + (remainderArranger?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val prefix = if (reverseLayout) "" else "Absolute"
        return "${prefix}Arrangement#spacedAligned(${Dp.asString(spacing)}, $remainderArranger)"
    }
}
