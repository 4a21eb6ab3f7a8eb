/*
 * Lists the filters as three groups in a fixed order (pools, venues, then teams) and can clear the
 * venue and team ticks in place.
 */
package com.pl.rwc.matches.filters

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import javax.inject.Inject

/** The matches' filters: pools, venues and teams. */
class FiltersAdapter @Inject constructor(
    pools: FilterPoolsExpandableGroup,
    venues: FilterVenuesExpandableGroup,
    countries: FilterCountriesExpandableGroup,
) : GroupAdapter<GroupieViewHolder>() {

    /**
     * The order of these adds is the order the groups appear on screen.
     */
    init {
        add(pools)
        add(venues)
        add(countries)
    }

    /** Unticks every filter shown. */
    fun resetFilters() {
        (0 until itemCount).map(::getItem).forEach { item ->
            when (item) {
                is VenueFilterItem -> item.matchesFilter = item.matchesFilter?.copy(isSelected = false)
                is CountryFilterItem -> item.matchesFilter = item.matchesFilter?.copy(isSelected = false)
            }
        }
        // The copies were assigned without per-item notifications, so the whole list is redrawn to
        // show the cleared ticks.
        notifyDataSetChanged()
    }
}
