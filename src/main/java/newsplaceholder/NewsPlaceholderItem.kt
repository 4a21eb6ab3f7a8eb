package newsplaceholder

import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** Stands in for an article's card until it is loaded. */
class NewsPlaceholderItem : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_rwc23_home_placeholder

    override fun getSpanSize(spanCount: Int, position: Int): Int = 1

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
}
