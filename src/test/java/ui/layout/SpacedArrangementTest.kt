package ui.layout

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import functions.ComposableInvoker2
import org.junit.Assert.assertArrayEquals
import org.junit.Test

class SpacedArrangementTest {
    private fun arrange(arrangement: SpacedArrangement, size: Int, sizes: IntArray, direction: LayoutDirection): IntArray {
        val out = IntArray(sizes.size)
        arrangement.arrange(Density(2f), size, sizes, direction, out)
        return out
    }

    @Test
    fun childrenAreSpacedAndTheLeftoverGoesToTheRemainderArranger() {
        // 5dp at density 2 is 10px; the two children use 70 of 100 px, and the arranger centres them.
        val centre = object : ComposableInvoker2 {
            override fun invoke(p1: Any?, p2: Any?): Any? = (p1 as Int) / 2
        }
        assertArrayEquals(intArrayOf(0, 40), arrange(SpacedArrangement(5f, false, null), 100, intArrayOf(30, 30), LayoutDirection.Ltr))
        assertArrayEquals(intArrayOf(15, 55), arrange(SpacedArrangement(5f, false, centre), 100, intArrayOf(30, 30), LayoutDirection.Ltr))
    }

    @Test
    fun childrenNeverPassTheEndAndAreMirroredOnlyWhenReversedInRtl() {
        assertArrayEquals(intArrayOf(0, 40, 50), arrange(SpacedArrangement(5f, false, null), 80, intArrayOf(30, 30, 30), LayoutDirection.Ltr))
        assertArrayEquals(intArrayOf(40, 0), arrange(SpacedArrangement(5f, true, null), 100, intArrayOf(30, 30), LayoutDirection.Rtl))
        assertArrayEquals(intArrayOf(0, 40), arrange(SpacedArrangement(5f, true, null), 100, intArrayOf(30, 30), LayoutDirection.Ltr))
    }
}
