package pf

import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** Space above the Rwc23 matches list's first day. */
class SpacerItem : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_list_spacer

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
}
