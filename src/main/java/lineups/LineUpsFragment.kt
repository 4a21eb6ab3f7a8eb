package lineups

import com.pl.rwc.core.data.api.ComplimentaryApiService
import matchtabs.MatchTabPageFragment

/** The Rwc23 match centre's line-ups: each team, then its players by shirt number ("1 Andrew Porter, Prop"). */
class LineUpsFragment : MatchTabPageFragment() {

    override fun load(api: ComplimentaryApiService, matchId: Long) = api.getMatchSummary(matchId).map { summary ->
        val teams = summary.match?.teams.orEmpty().map { it.name.orEmpty() }
        summary.teams.orEmpty().flatMapIndexed { index, team ->
            listOf(teams.getOrNull(index).orEmpty()) + team.teamList?.list.orEmpty().map {
                "${it.number} ${it.player?.name?.display.orEmpty()}, ${it.positionLabel}"
            }
        }
    }

    companion object {
        fun newInstance(matchId: String) = LineUpsFragment().forMatch(matchId)
    }
}
