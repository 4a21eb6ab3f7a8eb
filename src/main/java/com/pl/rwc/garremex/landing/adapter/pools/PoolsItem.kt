/*
 * A pool table row that is injected empty. setPool must be called before binding, which then
 * writes the position, team, played and points into one text row.
 */
package com.pl.rwc.garremex.landing.adapter.pools

import android.widget.TextView
import com.pl.rwc.core.domain.entities.PoolStandingEntity
import com.pl.rwc.garremex.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import javax.inject.Inject

/** A team's row of its pool's table, set by [setPool]. */
class PoolsItem @Inject constructor() : Item<GroupieViewHolder>() {

    private var pool: PoolStandingEntity? = null

    fun setPool(pool: PoolStandingEntity) {
        this.pool = pool
    }

    override fun getLayout(): Int = R.layout.item_garremex_row

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        // Fields are separated by two spaces. With no pool set, the row is blank.
        viewHolder.root.findViewById<TextView>(R.id.tvText).text = pool?.let { "${it.position}  ${it.team}  ${it.played}  ${it.points}" }.orEmpty()
    }
}
