/*
 * Fetches the teams through loadRankedTeams and keeps the favourite-team choice in memory. Only
 * selectTeam writes that choice to the user settings and then advances the on-boarding flow. Each
 * load cancels and replaces the teams request, and unload drops it.
 */
package com.pl.rwc.onboarding.favouriteteam

import com.pl.library.cms.rugby.data.models.ranking.RankingsResponse
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.data.entity.PoolCountryEntity
import com.pl.rwc.core.data.model.FavouriteTeam
import com.pl.rwc.core.settings.UserSettings
import com.pl.rwc.onboarding.favouriteteam.item.TeamItem
import com.xwray.groupie.Item
import javax.inject.Inject
import onboarding.OnBoardingPresenter
import pa.loadRankedTeams
import retrofit2.Call

/**
 * Lists the teams by name with the saved favourite chosen; a tapped team is chosen, the chosen one
 * tapped again clears the choice; continue saves the choice and moves the on-boarding on.
 */
class FavouriteTeamPresenter @Inject constructor(
    private val view: FavouriteTeamView,
    private val rugbyApiService: RugbyApiService,
    private val userSettings: UserSettings,
    private val flow: OnBoardingPresenter,
) {

    /**
     * The teams request, kept so that load and unload can cancel it.
     */
    private var call: Call<RankingsResponse>? = null
    /**
     * The chosen team, or null when none is chosen; it is saved only by selectTeam.
     */
    private var selected: PoolCountryEntity? = null

    fun load() {
        call?.cancel()
        call = rugbyApiService.loadRankedTeams { teams ->
            val entities = teams.mapNotNull { team -> team.id.toLongOrNull()?.let { PoolCountryEntity(it, team.name, null, null) } }
            val favouriteId = userSettings.favouriteTeam.id
            // This is null when no favourite is saved or when the saved one is not among the
            // loaded teams.
            selected = entities.firstOrNull { it.id == favouriteId }
            // NONE (-1) tells the view that no team is chosen.
            view.showTeams(entities, selected?.id ?: NONE)
        }
    }

    fun onItemClicked(item: Item<*>) {
        if (item !is TeamItem) return
        // The item's own flag decides the toggle, so that flag must match what the grid shows.
        if (item.isSelected) {
            selected = null
            view.clearSelection()
        } else {
            selected = item.team
            view.highlightTeam(item.team)
        }
    }

    fun selectTeam() {
        // With no team chosen, continue does nothing.
        val team = selected ?: return
        userSettings.favouriteTeam = FavouriteTeam(team.id, team.name)
        flow.next()
    }

    fun unload() {
        call?.cancel()
        call = null
    }

    private companion object {
        const val NONE = -1L
    }
}
