package details

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.scale

/** Space between the form's fields: each field after the first is moved down by [spacing] dp. */
class FormFieldSpacingItemDecoration(private val spacing: Int = 16) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = spacing.scale()
    }
}
