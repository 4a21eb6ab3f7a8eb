package com.pl.rwc.greatestxv.captain

import com.pl.rwc.greatestxv.model.GreatestXVTeam
import com.pl.rwc.greatestxv.model.GreatestXVTeamHolder
import javax.inject.Inject

/** Picks the captain of the team built on the pitch: the player of the tapped position. */
class SelectCaptainPresenter @Inject constructor(
    private val view: SelectCaptainView,
    private val teamHolder: GreatestXVTeamHolder,
) {

    private var isLoaded = false

    fun load() {
        isLoaded = true
        view.renderTeam(teamHolder.team)
    }

    /** [position]: the tapped slot, 1 to 15; an empty one changes nothing. */
    fun selectPlayer(position: Int) {
        val team = teamHolder.team
        if (position !in team.selectedPlayers) return
        teamHolder.team = GreatestXVTeam(team.selectedPlayers.mapValues { (at, player) -> player.copy(isCaptain = at == position) })
        if (isLoaded) view.renderTeam(teamHolder.team)
    }

    fun unload() {
        isLoaded = false
    }
}
