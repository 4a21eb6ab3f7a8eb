// The stories kit's spacing of a horizontal row of tiles (StorytellerStoriesRowView,
// StorytellerClipsRowView): the first tile gets the start inset, the last the end inset, and each
// tile after the first is kept itemSpacing from the one before it; mirrored right to left.
package ym

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class StoryRowItemDecoration(
    private val context: Context,
    private val leftSpacing: Float,
    private val rightSpacing: Float,
    private val itemSpacing: Float,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val start = if (position == 0) leftSpacing else itemSpacing
        val end = if (position == state.itemCount - 1) rightSpacing else 0f
        val rtl = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        outRect.left = (if (rtl) end else start).roundToInt()
        outRect.right = (if (rtl) start else end).roundToInt()
    }
}
