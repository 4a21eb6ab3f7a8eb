package stats

import com.pl.rwc.core.data.api.ComplimentaryApiService
import matchtabs.MatchTabPageFragment

/** The Rwc23 match centre's stats: each team stat, home against away ("Tackles: 120 - 98"). */
class StatsFragment : MatchTabPageFragment() {

    override fun load(api: ComplimentaryApiService, matchId: Long) = api.getMatchStats(matchId).map { response ->
        val home = response.teamStats?.getOrNull(0)?.stats.orEmpty()
        val away = response.teamStats?.getOrNull(1)?.stats.orEmpty()
        (home.keys + away.keys).distinct().map { "$it: ${home[it].shown()} - ${away[it].shown()}" }
    }

    /** A whole value without its decimals; a missing one as 0. */
    private fun Double?.shown(): String = (this ?: 0.0).let { if (it % 1.0 == 0.0) it.toLong().toString() else it.toString() }

    companion object {
        fun newInstance(matchId: String) = StatsFragment().forMatch(matchId)
    }
}
