package placeholders

import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** Stands in the hero carousel's place until its content is in. */
class HeroPlaceholderItem : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_rwc23_home_placeholder

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
}
