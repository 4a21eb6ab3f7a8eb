package scores

import com.pl.rwc.core.data.api.ComplimentaryApiService
import matchtabs.MatchTabPageFragment

/** The Rwc23 match centre's scores: each team's score and how it was made ("Ireland 7: Try 1, Conversion 1"). */
class ScoresFragment : MatchTabPageFragment() {

    override fun load(api: ComplimentaryApiService, matchId: Long) = api.getMatchSummary(matchId).map { summary ->
        val teams = summary.match?.teams.orEmpty().map { it.name.orEmpty() }
        val scores = summary.match?.scores.orEmpty().toList()
        summary.teams.orEmpty().mapIndexed { index, team ->
            val scoring = team.scoring
            val kinds = listOfNotNull(scoring?.trys, scoring?.cons, scoring?.pens, scoring?.dropGoals).flatten()
                .groupingBy { it.typeLabel ?: it.type.orEmpty() }.eachCount()
                .entries.joinToString { "${it.key} ${it.value}" }
            "${teams.getOrNull(index).orEmpty()} ${scores.getOrNull(index) ?: 0}: $kinds"
        }
    }

    companion object {
        fun newInstance(matchId: String) = ScoresFragment().forMatch(matchId)
    }
}
