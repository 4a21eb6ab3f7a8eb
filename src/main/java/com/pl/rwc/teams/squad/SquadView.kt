package com.pl.rwc.teams.squad

import com.pl.rwc.core.data.entity.squad.Player

/** The squad screen, as its presenter drives it. */
interface SquadView {
    fun showSquad(squad: List<Player>)
    fun showTeamBadge(badgeUrl: String)
    fun setRefreshing(refreshing: Boolean)
}
