/*
 * Loads team rankings through Retrofit, turns them into teams sorted by name, and shows them with
 * the stored favourite's id. At most one request is held at a time: load cancels the previous one,
 * and unload cancels and drops it. A tap on a team item either clears the stored favourite and the
 * selection, or stores the team, marks it and leaves the screen.
 */
package com.pl.rwc.main.settings.editteam

import com.pl.library.cms.rugby.data.models.ranking.RankingsResponse
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.data.entity.PoolCountryEntity
import com.pl.rwc.core.data.model.FavouriteTeam
import com.pl.rwc.core.settings.UserSettings
import com.pl.rwc.core.util.Logger
import com.pl.rwc.main.settings.editteam.items.TeamItem
import com.xwray.groupie.Item
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

/**
 * Lists the teams, by name, with the favourite one selected. Tapping another team makes it the
 * favourite and closes the screen; tapping the favourite clears the choice.
 */
class EditTeamPresenter @Inject constructor(
    private val view: EditTeamView,
    private val rugbyApiService: RugbyApiService,
    private val userSettings: UserSettings,
) {

    /**
     * This is the request in flight, kept so that a new load or unload can cancel it.
     */
    private var call: Call<RankingsResponse>? = null

    fun load() {
        // A repeat load cancels the earlier request first, so only the latest is held.
        call?.cancel()
        call = rugbyApiService.getTeamRankings(SPORT).also {
            it.enqueue(object : Callback<RankingsResponse> {
                override fun onResponse(call: Call<RankingsResponse>, response: Response<RankingsResponse>) {
                    // body() is null for a response that is not 2xx. If that happens, or the list
                    // of entries is missing, the failure is logged and no teams are shown.
                    val entries = response.body()?.entries
                    if (entries == null) {
                        Logger.debug("Teams not loaded: HTTP ${response.code()}")
                        return
                    }
                    // Rankings with no team, or with an id that is not a number, are dropped. For
                    // example, an id of "12" is kept, while "x1" is skipped.
                    val teams = entries.mapNotNull { ranking ->
                        val team = ranking.team ?: return@mapNotNull null
                        val id = team.id.toLongOrNull() ?: return@mapNotNull null
                        // A team with no name gets an empty one, which sorts first.
                        PoolCountryEntity(id, team.name.orEmpty(), team.abbreviation, null)
                    }.sortedBy { it.name }
                    // When no favourite is stored, NO_TEAM is passed, and no listed id equals it.
                    view.showTeams(teams, userSettings.favouriteTeam.id ?: NO_TEAM)
                }

                override fun onFailure(call: Call<RankingsResponse>, t: Throwable) {
                    // Cancelling a call ends up here too, so cancelled calls are not logged.
                    if (!call.isCanceled) Logger.debug("Teams not loaded: $t")
                }
            })
        }
    }

    fun unload() {
        call?.cancel()
        call = null
    }

    fun onItemClicked(item: Item<*>) {
        if (item !is TeamItem) return
        if (item.isSelected) {
            // A favourite with null id and null name clears the stored choice, and the screen
            // stays open.
            userSettings.favouriteTeam = FavouriteTeam(null, null)
            view.clearFavouriteSelection()
        } else {
            userSettings.favouriteTeam = FavouriteTeam(item.team.id, item.team.name)
            view.setFavouriteTeam(item.team)
            // The screen closes only after a new favourite is picked.
            view.navigateBack()
        }
    }

    private companion object {
        /** Men's rugby union. */
        const val SPORT = "mru"
        /**
         * This is the id passed to the view when no favourite is stored.
         */
        const val NO_TEAM = -1L
    }
}
