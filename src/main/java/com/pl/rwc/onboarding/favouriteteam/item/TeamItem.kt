/*
 * Binds a team's name into a grid cell and colours the cell by isSelected. The owner must set team
 * before the item is bound or its id is read.
 */
package com.pl.rwc.onboarding.favouriteteam.item

import android.widget.TextView
import com.pl.rwc.core.data.entity.PoolCountryEntity
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import javax.inject.Inject

/** One team of the favourite-team grid ([id] is its team's); a selected team is drawn in the accent colour. */
class TeamItem @Inject constructor() : Item<GroupieViewHolder>() {

    /**
     * Reading this before it is set throws, because it is lateinit.
     */
    lateinit var team: PoolCountryEntity

    var isSelected: Boolean = false

    val id: Long get() = team.id

    override fun getLayout(): Int = R.layout.item_onboarding_team

    /**
     * Each cell takes one span, whatever the grid's span count.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int = 1

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val name = viewHolder.root.requireViewById<TextView>(R.id.teamName)
        name.text = team.name
        // Also sets the text view's own selected state.
        name.isSelected = isSelected
        name.setBackgroundResource(if (isSelected) R.color.rwc_accent else R.color.rwc_surface)
        name.setTextColor(name.context.getColor(if (isSelected) R.color.rwc_on_primary else R.color.rwc_on_surface))
    }
}
