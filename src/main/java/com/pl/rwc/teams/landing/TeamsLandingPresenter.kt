/*
 * Fetches the rankings for SPORT, maps each entry to a TeamRankingEntity and hands the list to the
 * view. Tapping a TeamItem opens that team's profile by id and name. load cancels any call still
 * running and turns refreshing on; unload cancels the call and clears it. A missing body or a
 * failure is logged and turns refreshing off, while a cancelled call is ignored.
 */
package com.pl.rwc.teams.landing

import com.pl.library.cms.rugby.data.models.ranking.RankingsResponse
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.data.entity.TeamRankingEntity
import com.pl.rwc.core.util.Logger
import com.xwray.groupie.Item
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

/** Loads the men's world rankings and opens the profile of a tapped team. */
class TeamsLandingPresenter @Inject constructor(
    private val view: TeamsLandingView,
    private val rugbyApiService: RugbyApiService,
) {

    private var call: Call<RankingsResponse>? = null

    fun load() {
        call?.cancel()
        view.setRefreshing(true)
        // also stores the call in the field as it is enqueued, so unload can cancel it straight
        // away.
        call = rugbyApiService.getTeamRankings(SPORT).also {
            it.enqueue(object : Callback<RankingsResponse> {
                override fun onResponse(call: Call<RankingsResponse>, response: Response<RankingsResponse>) {
                    val entries = response.body()?.entries
                    if (entries == null) {
                        Logger.debug("Rankings not loaded: HTTP ${response.code()}")
                        view.setRefreshing(false)
                        return
                    }
                    // Entries with no team, or whose id is not a whole number, are dropped: an id
                    // "42" becomes 42L, while "abc" is skipped.
                    view.showTeamRankings(entries.mapNotNull { ranking ->
                        val team = ranking.team ?: return@mapNotNull null
                        TeamRankingEntity(
                            team.id.toLongOrNull() ?: return@mapNotNull null,
                            team.name.orEmpty(),
                            team.abbreviation,
                            ranking.pos,
                            ranking.pts,
                        )
                    })
                }

                override fun onFailure(call: Call<RankingsResponse>, t: Throwable) {
                    // The call was cancelled by a newer load or by unload, so refreshing stays as
                    // the newer call set it.
                    if (call.isCanceled) return
                    Logger.debug("Rankings not loaded: $t")
                    view.setRefreshing(false)
                }
            })
        }
    }

    fun unload() {
        call?.cancel()
        call = null
    }

    fun onItemClicked(item: Item<*>) {
        if (item is TeamItem) {
            // A TeamItem that has no team yet does nothing, and neither do other item types.
            val team = item.team ?: return
            view.openTeamProfile(team.id, team.name)
        }
    }

    private companion object {
        /** Men's rugby union. */
        const val SPORT = "mru"
    }
}
