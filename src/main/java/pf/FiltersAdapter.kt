package pf

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

/** The Rwc23 matches' filters: pools, venues and teams (the favourite team goes first once known). */
class FiltersAdapter(
    pools: PoolsExpandableGroup,
    venues: VenuesExpandableGroup,
    countries: CountriesExpandableGroup,
) : GroupAdapter<GroupieViewHolder>() {

    init {
        add(pools)
        add(venues)
        add(countries)
    }

    /** Unticks every filter shown. */
    fun clearSelections() {
        (0 until itemCount).map(::getItem).forEach { item ->
            when (item) {
                is VenueFilterItem -> item.filter = item.filter.copy(isSelected = false)
                is CountryFilterItem -> item.filter = item.filter.copy(isSelected = false)
                is PoolsExpandableGroup.PoolsFilterRow -> item.poolsFilter = item.poolsFilter.map { it.copy(isSelected = false) }
                is FavouriteTeamItem -> item.isFavourite = false
            }
        }
        notifyDataSetChanged()
    }
}
