package ff

import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** Space between the favourite team and the other filters of the Rwc23 matches. */
class FilterSpacer : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_list_spacer

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
}
