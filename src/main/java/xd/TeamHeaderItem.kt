package xd

import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The grid's title row, across both columns: "Choose your favourite team". */
class TeamHeaderItem : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_rwc23_team_header

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
}
