/*
 * load fetches the match summary and turns each team's scoring events into one line each, ordered
 * by match time.
 */
package timeline

import com.pl.rwc.core.data.api.ComplimentaryApiService
import matchtabs.MatchTabPageFragment

/** The Rwc23 match centre's timeline: both teams' scores in the order they came ("12' Try, Ireland"). */
class TimeLineFragment : MatchTabPageFragment() {

    override fun load(api: ComplimentaryApiService, matchId: Long) = api.getMatchSummary(matchId).map { summary ->
        val teams = summary.match?.teams.orEmpty().map { it.name.orEmpty() }
        // The summary's teams are paired with the match's teams by position. If there is no team
        // at that index, the name is empty.
        summary.teams.orEmpty().flatMapIndexed { index, team ->
            val scoring = team.scoring
            // Null scoring categories are dropped. An event with no time counts as 0 s and sorts
            // first. For example, 725 s becomes 725 / 60 = 12, giving "12' Try, Ireland".
            listOfNotNull(scoring?.trys, scoring?.cons, scoring?.pens, scoring?.dropGoals).flatten()
                .map { Triple(it.time?.secs ?: 0, it.typeLabel ?: it.type.orEmpty(), teams.getOrNull(index).orEmpty()) }
        }.sortedBy { it.first }.map { (secs, label, team) -> "${secs / SECONDS_PER_MINUTE}' $label, $team" }
    }

    companion object {
        private const val SECONDS_PER_MINUTE = 60

        fun newInstance(matchId: String) = TimeLineFragment().forMatch(matchId)
    }
}
