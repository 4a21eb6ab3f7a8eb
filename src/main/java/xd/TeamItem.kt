/*
 * Draws one team in the favourite-team grid: its name, plus an accent background and contrasting
 * text while selected is true. selected is mutable, so the owner can flip it and rebind the item.
 */
package xd

import android.widget.TextView
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import pa.Team

/** A team's cell of the two-column grid; a selected cell marks the favourite team. */
class TeamItem(val team: Team, var selected: Boolean) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_edit_team

    /**
     * Takes a single column whatever spanCount is, so with two columns two teams share a row.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int = 1

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val name = viewHolder.root.requireViewById<TextView>(R.id.tvTeamName)
        name.text = team.name
        viewHolder.root.isSelected = selected
        // Both branches set the background and the text color, so a recycled view never keeps the
        // other state's colors.
        viewHolder.root.setBackgroundResource(if (selected) R.color.rwc_accent else android.R.color.white)
        name.setTextColor(viewHolder.root.context.getColor(if (selected) R.color.rwc_on_primary else R.color.rwc_on_surface))
    }
}
