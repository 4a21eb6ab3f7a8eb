/*
 * Renders one team as a grid cell whose colours show whether it is selected. The team and the
 * selection are mutable state, set through setTeam and setSelected before bind reads them. Binding
 * an item with no team set throws, because bind reads the team through the checked getter.
 */
package com.pl.rwc.main.settings.editteam.items

import android.widget.TextView
import com.pl.rwc.core.data.entity.PoolCountryEntity
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import javax.inject.Inject

/** A team's cell of the grid; a selected cell marks the favourite team. */
class TeamItem @Inject constructor() : Item<GroupieViewHolder>() {

    private var current: PoolCountryEntity? = null
    private var selected = false

    /**
     * Throws IllegalStateException ("No team bound") until setTeam has been called; id reads
     * through it too.
     */
    val team: PoolCountryEntity get() = checkNotNull(current) { "No team bound" }

    /** The team's id. */
    val id: Long get() = team.id

    val isSelected: Boolean get() = selected

    fun setTeam(team: PoolCountryEntity) {
        current = team
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun getLayout(): Int = R.layout.item_edit_team

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val name = viewHolder.root.requireViewById<TextView>(R.id.tvTeamName)
        name.text = team.name
        // A selected cell gets the accent background with on-primary text, otherwise white with
        // on-surface text; a change of selected only shows after the item is bound again.
        viewHolder.root.isSelected = selected
        viewHolder.root.setBackgroundResource(if (selected) R.color.rwc_accent else android.R.color.white)
        name.setTextColor(viewHolder.root.context.getColor(if (selected) R.color.rwc_on_primary else R.color.rwc_on_surface))
    }
}
