package placeholder

import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A grey video tile that stands in a grid while its videos load; two share a row. */
class PlaceholderItem : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_video_placeholder

    override fun getSpanSize(spanCount: Int, position: Int): Int = spanCount / 2

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
}
