package lf

import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** Says that a list has nothing to show. */
class EmptyItem : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_list_empty

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
}
