/*
 * Contract for the favourite-team screen: list teams with the favourite's id, set or clear it,
 * leave.
 */
package com.pl.rwc.main.settings.editteam

import com.pl.rwc.core.data.entity.PoolCountryEntity

interface EditTeamView {
    fun setFavouriteTeam(team: PoolCountryEntity)
    fun clearFavouriteSelection()
    fun showTeams(teams: Collection<PoolCountryEntity>, favouriteTeamId: Long)
    fun navigateBack()
}
