/*
 * Insets every item 8 dp from the left and right edges and leaves top and bottom alone.
 */
package decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A margin (8 dp) at the list's left and right edges. */
class PaddingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val padding = (PADDING_DP * view.resources.displayMetrics.density).toInt()
        // += adds to whatever offset outRect already holds instead of replacing it; at density 2.0
        // each side gains 16 px.
        outRect.left += padding
        outRect.right += padding
    }

    private companion object {
        const val PADDING_DP = 8
    }
}
