package matchdetail

import com.pl.rwc.core.data.api.ComplimentaryApiService
import matchtabs.MatchTabPageFragment

/** The Rwc23 match centre's match details: where it is played and its officials ("Referee: Wayne Barnes"). */
class MatchDetailFragment : MatchTabPageFragment() {

    override fun load(api: ComplimentaryApiService, matchId: Long) = api.getMatchSummary(matchId).map { summary ->
        listOfNotNull(summary.match?.venue?.name) +
            summary.officials.orEmpty().map { "${it.position.orEmpty()}: ${it.official?.name?.display.orEmpty()}" }
    }

    companion object {
        fun newInstance(matchId: String) = MatchDetailFragment().forMatch(matchId)
    }
}
