package ae

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telvidor.main.R

/** Spaces a news list's rows by half the list spacing. */
class NewsItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = parent.resources.getDimensionPixelSize(R.dimen.rwc_list_spacing) / 2
        outRect.set(0, half, 0, half)
    }
}
