/*
 * One cell of the favourite-team grid. bind writes the team's name and shows selection through the
 * view's selected state, its background and its text colour.
 */
package kg

import android.widget.TextView
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import pa.Team2

/** One team of the favourite-team grid; a selected team is drawn in the accent colour. */
class TeamItem(val team: Team2, var selected: Boolean) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_onboarding_team

    /**
     * Always one span, so each team takes one column whatever the grid's span count.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int = 1

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val name = viewHolder.root.requireViewById<TextView>(R.id.teamName)
        name.text = team.name
        // selected is a var read only in bind, so a change shows only once the item is bound
        // again.
        name.isSelected = selected
        name.setBackgroundResource(if (selected) R.color.rwc_accent else R.color.rwc_surface)
        name.setTextColor(name.context.getColor(if (selected) R.color.rwc_on_primary else R.color.rwc_on_surface))
    }
}
