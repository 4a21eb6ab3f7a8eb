/*
 * Builds MainNamState updates from MainNamViewModel's stores, chosen by kind. Kind 0 refreshes
 * isLogged from reportingHelper, and any other kind sets the favourite team flag and both tab
 * flags.
 */
package app.main

import com.telvidor.main.main.screens.MainNamViewModel

internal class ScreenStateUpdater(
    private val model: MainNamViewModel,
    private val kind: Int
) : (MainNamState) -> MainNamState{
    override fun invoke(state: MainNamState): MainNamState {
        return with(state) {
            // hasFavouriteTeam is true whenever getFavoriteTeamId(true) returns anything but "",
            // and a missing remote key gives whatever getBoolean returns for it.
            when (kind) {
                0 -> copy(
                    isLogged = model.reportingHelper.isLogged(),
                )
                // Favourite team presence and the remotely enabled tabs
                else -> copy(
                    hasFavouriteTeam = model.favoriteTeamStore.getFavoriteTeamId(true) != "",
                    showMyTeamsTab = model.featureFlags.remoteConfig.getBoolean("myTeamTabEnabled"),
                    showPlayTab = model.featureFlags.remoteConfig.getBoolean("playTabEnabled"),
                )
            }
        }
    }
}
