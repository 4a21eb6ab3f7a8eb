/*
 * A spacer row whose height comes from a dimension resource that is set before binding.
 */
package commonitems

import androidx.annotation.DimenRes
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder

/** A gap of a given height between the feed's blocks. */
class DividerItem : BackgroundItem() {

    @DimenRes
    private var heightRes = 0

    fun setHeight(@DimenRes height: Int) {
        heightRes = height
    }

    override fun getLayout(): Int = R.layout.item_rwc23_home_divider

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        applyBackground(viewHolder.root)
        // A value of 0 means no height has been set, so the layout's own height stays.
        if (heightRes != 0) {
            // Converts the dimension to whole pixels for the current screen density.
            viewHolder.root.layoutParams.height = viewHolder.root.resources.getDimensionPixelSize(heightRes)
        }
    }
}
