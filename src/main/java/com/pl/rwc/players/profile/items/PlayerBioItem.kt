/*
 * Binds the profile parameters into one block of text, with one line for each fact that is known.
 */
package com.pl.rwc.players.profile.items

import android.widget.TextView
import com.pl.rwc.players.R
import com.pl.rwc.players.profile.PlayerProfileParams
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The player's bio: position and shirt number, height, weight and matches played, where known. */
class PlayerBioItem(private val params: PlayerProfileParams) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_player_bio

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val resources = viewHolder.root.resources
        // Unknown values drop out with their lines. A number of "9" and a position of "Scrum-half"
        // give "#9 Scrum-half", and with neither that line goes too. A weight of 80 with no height
        // gives only the weight line.
        viewHolder.root.requireViewById<TextView>(R.id.tvPlayerBio).text = listOfNotNull(
            listOfNotNull(params.number?.let { "#$it" }, params.position).joinToString(" ").ifEmpty { null },
            params.height?.let { resources.getString(R.string.rwcPlayerHeight, it) },
            params.weight?.let { resources.getString(R.string.rwcPlayerWeight, it) },
            params.matches?.let { resources.getString(R.string.rwcPlayerMatches, it) },
        ).joinToString("\n")
    }
}
