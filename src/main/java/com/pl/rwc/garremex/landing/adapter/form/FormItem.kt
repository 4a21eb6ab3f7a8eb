/*
 * A form guide row that is filled in after it is created. The caller sets the home and away
 * matches through the setters, and binding joins the ones that are set into one line of result and
 * opponent.
 */
package com.pl.rwc.garremex.landing.adapter.form

import android.widget.TextView
import com.pl.rwc.core.domain.entities.FormGuideMatch
import com.pl.rwc.garremex.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import javax.inject.Inject

/** A row of the form guide: the home and the away team's match of the same rank. */
class FormItem @Inject constructor() : Item<GroupieViewHolder>() {

    private var home: FormGuideMatch? = null
    private var away: FormGuideMatch? = null

    fun setHomeTeamForm(match: FormGuideMatch) {
        home = match
    }

    fun setAwayTeamForm(match: FormGuideMatch) {
        away = match
    }

    override fun getLayout(): Int = R.layout.item_garremex_row

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        // Unset sides are skipped. With only the home match set, the row shows just its result and
        // opponent, without the three-space gap.
        viewHolder.root.findViewById<TextView>(R.id.tvText).text = listOfNotNull(home, away).joinToString("   ") { "${it.result} ${it.opponent}" }
    }
}
