package spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telvidor.main.R

/** Spaces a list's items apart by half the lists' spacing on each side. */
class SpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = parent.resources.getDimensionPixelSize(R.dimen.rwc_list_spacing) / 2
        outRect.set(half, half, half, half)
    }
}
