package promoplaceholder

import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** Stands in for a promo until it is loaded. */
class PromoPlaceholderItem : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_rwc23_home_placeholder

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
}
