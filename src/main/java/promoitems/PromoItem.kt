/*
 * Shows a promo as a row of the home feed list.
 */
package promoitems

import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import commonitems.bindRow
import pa.Promo

/** A promo's card across the feed. */
class PromoItem(val promo: Promo) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_rwc23_home_row

    /**
     * Only the promo's title and description go to the shared row binder.
     */
    override fun bind(viewHolder: GroupieViewHolder, position: Int) =
        bindRow(viewHolder.root, promo.title, promo.description, null)
}
