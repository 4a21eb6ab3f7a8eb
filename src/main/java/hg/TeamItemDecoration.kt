/*
 * Gives every team tile the same inset on all four sides.
 */
package hg

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telvidor.main.R

/** Spaces the team tiles apart. */
class TeamItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A quarter of rwc_list_spacing on each side, so neighbouring tiles end up half of it
        // apart. For example, 16 px gives 4 px per side and 8 px between tiles; integer division
        // drops any remainder.
        val half = view.resources.getDimensionPixelSize(R.dimen.rwc_list_spacing) / 4
        outRect.set(half, half, half, half)
    }
}
