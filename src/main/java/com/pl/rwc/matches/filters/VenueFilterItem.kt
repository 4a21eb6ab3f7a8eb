/*
 * Shows a venue filter, whose model is the venue name itself, as a checkable text row; the filter
 * is assigned after injection.
 */
package com.pl.rwc.matches.filters

import android.widget.CheckedTextView
import com.pl.rwc.core.data.filter.MatchesFilter
import com.pl.rwc.matches.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import javax.inject.Inject

/** A venue the matches can be filtered by, ticked while it is applied. */
class VenueFilterItem @Inject constructor() : Item<GroupieViewHolder>() {

    var matchesFilter: MatchesFilter<String>? = null

    /**
     * Throws NullPointerException if matchesFilter was never set.
     */
    fun model(): String = matchesFilter!!.model

    override fun getLayout(): Int = R.layout.item_match_filter

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.requireViewById<CheckedTextView>(R.id.tvFilterName).apply {
            // With no filter set, the row is blank and unchecked.
            text = matchesFilter?.model
            isChecked = matchesFilter?.isSelected == true
        }
    }
}
