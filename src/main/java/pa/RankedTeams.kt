package pa

import com.pl.library.cms.rugby.data.models.ranking.RankingsResponse
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.util.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Men's rugby union. */
private const val SPORT = "mru"

/**
 * Asks for the ranked teams and hands them, sorted by name, to [onTeams]; a failed answer is
 * logged and nothing is handed on. Returns the call, for the caller to cancel.
 */
fun RugbyApiService.loadRankedTeams(onTeams: (List<Team2>) -> Unit): Call<RankingsResponse> =
    getTeamRankings(SPORT).also {
        it.enqueue(object : Callback<RankingsResponse> {
            override fun onResponse(call: Call<RankingsResponse>, response: Response<RankingsResponse>) {
                val entries = response.body()?.entries
                if (entries == null) {
                    Logger.debug("Teams not loaded: HTTP ${response.code()}")
                    return
                }
                onTeams(entries.mapNotNull { ranking ->
                    val team = ranking.team ?: return@mapNotNull null
                    Team2(team.id, team.name.orEmpty())
                }.sortedBy { it.name })
            }

            override fun onFailure(call: Call<RankingsResponse>, t: Throwable) {
                if (!call.isCanceled) Logger.debug("Teams not loaded: $t")
            }
        })
    }
