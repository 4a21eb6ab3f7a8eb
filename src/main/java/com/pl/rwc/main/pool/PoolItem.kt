/*
 * Shows a pool's label and its teams' names on one line, from fields that must be set before
 * binding.
 */
package com.pl.rwc.main.pool

import android.widget.TextView
import com.pl.rwc.core.data.entity.PoolCountryEntity
import com.pl.rwc.core.domain.entities.Pool
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import javax.inject.Inject

/** A pool and its teams, one line. */
class PoolItem @Inject constructor() : Item<GroupieViewHolder>() {

    var pool: Pool? = null

    var countries: List<PoolCountryEntity> = emptyList()

    override fun getLayout(): Int = R.layout.item_home_pool

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        // With no pool set, the label is empty.
        viewHolder.root.requireViewById<TextView>(R.id.tvPoolName).text = pool?.label.orEmpty()
        // Names are joined with the default ", ", for example "Fiji, Wales". An empty list gives
        // empty text.
        viewHolder.root.requireViewById<TextView>(R.id.tvPoolTeams).text = countries.joinToString { it.name }
    }
}
