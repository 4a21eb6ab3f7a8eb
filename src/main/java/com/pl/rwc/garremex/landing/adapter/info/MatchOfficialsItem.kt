/*
 * Lists the officials in one text row, one line per official, in the order given.
 */
package com.pl.rwc.garremex.landing.adapter.info

import android.widget.TextView
import com.pl.rwc.core.domain.entities.MatchEntity
import com.pl.rwc.core.domain.entities.MatchOfficialEntity
import com.pl.rwc.garremex.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The match's officials, one a line ("Referee: Wayne Barnes"). */
class MatchOfficialsItem(private val match: MatchEntity, private val officials: List<MatchOfficialEntity>) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_garremex_row

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        // Each line is "position: name". An empty position still prints its colon, giving ":
        // name", and an empty list leaves the row blank.
        viewHolder.root.findViewById<TextView>(R.id.tvText).text = officials.joinToString("\n") { "${it.position}: ${it.name}" }
    }
}
