package com.pl.rwc.onboarding.favouriteteam

import com.pl.rwc.core.data.entity.PoolCountryEntity

/** The on-boarding's favourite-team step: the teams to choose from and the chosen one. */
interface FavouriteTeamView {
    fun showTeams(teams: Collection<PoolCountryEntity>, selectedId: Long)
    fun highlightTeam(team: PoolCountryEntity)
    fun clearSelection()
}
