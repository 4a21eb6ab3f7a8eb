/*
 * A Groupie list row that only inflates the settings divider layout; binding sets nothing, so
 * every instance looks identical.
 */
package spacer

import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A thin gap between two rows. */
class SpacerItem : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_settings_divider

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
}
