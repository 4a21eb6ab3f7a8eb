package vb

import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The grey card a promo section shows while its promos load. */
class PromoLoadingItem : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_promo_loading

    override fun getSpanSize(spanCount: Int, position: Int): Int = spanCount

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
}
