/*
 * Draws the four pool buttons in one row. Each button takes its label and tick from the filter at
 * its position and forwards taps to the listener set for its slot. Filters and listeners are set
 * from outside, and refresh asks for a rebind so new filters show.
 */
package com.pl.rwc.matches.filters

import android.widget.CheckedTextView
import com.pl.rwc.core.data.entity.PoolEntity
import com.pl.rwc.core.data.filter.MatchesFilter
import com.pl.rwc.matches.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The four pools (A to D) as one row of toggles, each ticked while it is applied. */
class PoolsFilterItem : Item<GroupieViewHolder>() {

    /**
     * Indices 0 to 3 map to buttons A to D; filters past the fourth are never shown.
     */
    private var filters: List<MatchesFilter<PoolEntity>> = emptyList()
    /**
     * One slot per button; a slot left null makes its button's tap do nothing.
     */
    private val listeners = arrayOfNulls<() -> Unit>(4)

    fun setFilters(filters: Collection<MatchesFilter<PoolEntity>>) {
        // Copied to a list so bind can index it by button position.
        this.filters = filters.toList()
    }

    fun setPoolAClickListener(listener: () -> Unit) { listeners[0] = listener }

    fun setPoolBClickListener(listener: () -> Unit) { listeners[1] = listener }

    fun setPoolCClickListener(listener: () -> Unit) { listeners[2] = listener }

    fun setPoolDClickListener(listener: () -> Unit) { listeners[3] = listener }

    /** Shows the filters set last. */
    fun refresh() = notifyChanged()

    override fun getLayout(): Int = R.layout.item_match_filter_pools

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        listOf(R.id.bPoolA, R.id.bPoolB, R.id.bPoolC, R.id.bPoolD).forEachIndexed { index, id ->
            val filter = filters.getOrNull(index)
            viewHolder.root.requireViewById<CheckedTextView>(id).apply {
                text = filter?.model?.name
                isChecked = filter?.isSelected == true
                isEnabled = filter != null
                setOnClickListener { listeners[index]?.invoke() }
            }
        }
    }
}
