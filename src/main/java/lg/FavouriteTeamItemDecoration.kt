package lg

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telvidor.main.R

/** Keeps the favourite-team grid clear of the screen's edges and of the header above it. */
class FavouriteTeamItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.rwc_list_spacing)
        }
    }
}
