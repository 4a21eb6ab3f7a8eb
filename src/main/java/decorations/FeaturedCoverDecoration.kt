/*
 * Puts an 8 dp gap under the featured gallery row only; every other row gets no offset from this
 * decoration.
 */
package decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter
import featured.FeaturedGalleryItem

/** Sets the featured gallery apart from the covers below it. */
class FeaturedCoverDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as? GroupAdapter<*> ?: return
        val position = parent.getChildAdapterPosition(view)
        // Skips views with no adapter position and any item that is not the featured gallery.
        if (position == RecyclerView.NO_POSITION || adapter.getItem(position) !is FeaturedGalleryItem) return
        // Only the bottom edge changes; at density 3.0 this is 24 px.
        outRect.bottom = (SPACING_DP * view.resources.displayMetrics.density).toInt()
    }

    private companion object {
        const val SPACING_DP = 8
    }
}
