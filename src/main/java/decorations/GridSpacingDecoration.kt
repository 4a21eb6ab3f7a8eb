/*
 * Adds the same gap on all four sides of every item, whatever its type or position.
 */
package decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A gap (4 dp) around each cell of a grid. */
class GridSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // At density 1.5 the 4 dp gap is 6 px; toInt drops any fraction.
        val gap = (GAP_DP * view.resources.displayMetrics.density).toInt()
        outRect.set(gap, gap, gap, gap)
    }

    private companion object {
        const val GAP_DP = 4
    }
}
