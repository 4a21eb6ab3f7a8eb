/*
 * A list row with a fixed loading layout and nothing to bind.
 */
package lf

import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A spinner at a list's end. */
class LoadingItem : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_list_loading

    /**
     * Nothing varies per position.
     */
    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
}
