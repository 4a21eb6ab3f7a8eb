// The stories kit's spacing of a grid of tiles (StorytellerClipsGridView): the outer columns keep
// the start and end insets, columns are verticalSpacing apart, each row has verticalSpacing above
// it, and every column gets the same width.
package ym

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

open class SpacingItemDecoration(
    private val horizontalSpacingStart: Float,
    private val verticalSpacing: Float,
    private val horizontalSpacingEnd: Float,
    columns: Int,
) : RecyclerView.ItemDecoration() {

    private val columns = columns.coerceAtLeast(1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % columns
        // All horizontal spacing of a row, shared evenly between its cells.
        val perCell = (horizontalSpacingStart + horizontalSpacingEnd + (columns - 1) * verticalSpacing) / columns
        val left = horizontalSpacingStart + column * (verticalSpacing - perCell)
        outRect.left = left.roundToInt()
        outRect.right = (perCell - left).roundToInt()
        outRect.top = verticalSpacing.roundToInt()
    }
}
