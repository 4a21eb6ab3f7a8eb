/*
 * Receives the matches screen's state from Rwc23MatchesPresenter: filter lists, the favourite
 * team, the sorted matches with their highlights, the filter count and the refresh state. Only
 * showError has a body, logging the message.
 */
package nf

import com.pl.rwc.core.data.entity.PoolEntity
import com.pl.rwc.core.data.filter.MatchesFilter
import com.pl.rwc.core.util.Logger
import ma.ErrorResponse
import pa.Match
import pa.Team
import pa.Video

/** The Rwc23 matches list as [Rwc23MatchesPresenter] drives it. */
interface Rwc23MatchesView {

    fun showVenueFilters(matchFilters: Collection<MatchesFilter<String>>)

    fun showPoolFilters(matchFilters: Collection<MatchesFilter<PoolEntity>>)

    fun showCountryFilters(matchFilters: Collection<MatchesFilter<Team>>)

    fun showFavouriteTeam(favTeamEntity: Team, favourite: Boolean)

    /**
     * Matches arrive already sorted by kick-off, earliest first.
     */
    fun showMatches(matchesSortedByTime: Collection<Match>, highlightVideos: Collection<Video>)

    fun updateFilterCount(active: Boolean, count: Int)

    fun playVideo(highlightVideo: Video?)

    /** A load failed; by default it is logged. */
    fun showError(error: ErrorResponse) {
        Logger.debug("Matches not loaded: ${error.message}")
    }

    fun setRefreshing(refreshing: Boolean)
}
