/*
 * Insets a row only when the adapter reports the given view type; subclasses pass a Groupie layout
 * id and an amount in dp.
 */
package homedecorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space around the rows of one layout ([viewType]) of a Groupie list. */
open class ItemTypeSpacingDecoration(private val viewType: Int, private val spacingDp: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A row being removed has no adapter position and gets no space.
        if (position == RecyclerView.NO_POSITION || parent.adapter?.getItemViewType(position) != viewType) return
        // Converts dp to pixels and truncates: 8 dp at density 2.75 gives 22 px.
        val spacing = (spacingDp * view.resources.displayMetrics.density).toInt()
        outRect.set(spacing, spacing, spacing, spacing)
    }
}
