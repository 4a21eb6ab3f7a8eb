/*
 * Adds the same padding on all four sides of every item, half of an 8 dp gap, so neighbouring
 * items end up 8 dp apart.
 */
package yd

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space around each cell of a list or grid. */
class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // At density 2.625 this is 8 × 2.625 / 2 = 10.5, truncated to 10 px per side.
        val half = (SPACING_DP * view.resources.displayMetrics.density / 2).toInt()
        outRect.set(half, half, half, half)
    }

    private companion object {
        const val SPACING_DP = 8
    }
}
