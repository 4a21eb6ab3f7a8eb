package com.pl.rwc.parent

import com.pl.rwc.core.data.entity.PoolCountryEntity
import com.pl.rwc.core.data.entity.PoolEntity
import com.pl.rwc.core.data.filter.MatchesFilter

/** The matches screen as its presenter sees it: its filters and the count of those applied. */
interface MatchesView {

    fun setVenueFilters(venues: Collection<MatchesFilter<String>>)

    fun setCountryFilters(venues: Collection<MatchesFilter<PoolCountryEntity>>)

    fun setFilterPools(matchFilters: Collection<MatchesFilter<PoolEntity>>)

    fun showFilterControls()

    fun updateMyTeamAndFilterCount(favoriteExists: Boolean, filtersAppliedCount: Int)
}
