package photoplaceholder

import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** Stands in for a gallery's card until it is loaded. */
class PhotoPlaceholderItem : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_rwc23_home_placeholder

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
}
