package kd

import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The line that closes the more menu's groups. */
class MoreMenuHeader : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_settings_divider

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
}
