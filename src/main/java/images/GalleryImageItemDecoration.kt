/*
 * Pads every side of each gallery cell by 2 dp converted to pixels.
 */
package images

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces a gallery's images apart. */
class GalleryImageItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The result is truncated to whole pixels: at density 2.75, 2 dp is 5.5, which gives 5 px
        // per side, so neighbours sit 10 px apart.
        val spacing = (SPACING_DP * view.resources.displayMetrics.density).toInt()
        outRect.set(spacing, spacing, spacing, spacing)
    }

    private companion object {
        const val SPACING_DP = 2
    }
}
