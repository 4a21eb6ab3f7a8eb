package items

import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** An empty row of a given height, across the grid. */
class SpaceItem : Item<GroupieViewHolder>() {

    private var spacing = 0

    /** The row's height, in dp. */
    fun setSpacing(spacing: Int) {
        this.spacing = spacing
    }

    override fun getLayout() = R.layout.rwc_space_item

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val view = viewHolder.itemView
        view.layoutParams = view.layoutParams.apply { height = (spacing * view.resources.displayMetrics.density).toInt() }
    }
}
