/*
 * Gives each gallery cover in a grid a 4 dp margin on every side and leaves all other rows
 * untouched.
 */
package decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import covers.GalleryCoverItem
import com.xwray.groupie.GroupAdapter

/** Spaces the gallery covers of the index's grid apart. */
class CoverSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Without a Groupie adapter the item type can't be checked, so no offset is set.
        val adapter = parent.adapter as? GroupAdapter<*> ?: return
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION comes back for a view no longer tied to an adapter item; such views, and
        // items that are not covers, get no spacing.
        if (position == RecyclerView.NO_POSITION || adapter.getItem(position) !is GalleryCoverItem) return
        // Converts dp to px, truncating: at density 2.75, 4 dp is 11 px.
        val spacing = (SPACING_DP * view.resources.displayMetrics.density).toInt()
        outRect.set(spacing, spacing, spacing, spacing)
    }

    private companion object {
        const val SPACING_DP = 4
    }
}
