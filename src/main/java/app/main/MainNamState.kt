package app.main

import app.navigation7.ItemSource
import app.result2.ResultState
import app.team.TeamUiEntity
import app.navigation7.Destination
import config.Environment
import theme.ThemeMode

/**
 * Main screen state; hasFavouriteTeam is nullable, so null means the value has not been computed
 * yet.
 */
data class MainNamState(
    val isLoading: Boolean,
    val error: ResultState?,
    val widgetDataList: List<Any>,
    val initialDestination: String? = null,
    val teams: List<TeamUiEntity>,
    val hasFavouriteTeam: Boolean?,
    val favoriteTeam: TeamUiEntity,
    val showMenu: Destination,
    val isLogged: Boolean,
    val showEnvironmentsDialog: Boolean,
    val currentEnvironment: Environment,
    val selectedEnvironment: Environment?,
    val showForceToUpdateDialog: Boolean,
    val showMyTeamsTab: Boolean,
    val showPlayTab: Boolean,
    val theme: ThemeMode,
    val isSheetVisible: Boolean = false,
) : ItemSource {
    /**
     * Only widgetDataList is exposed as items; teams and the other fields are not included.
     */
    override fun getItems(): List<Any> {
        return widgetDataList
    }
}
