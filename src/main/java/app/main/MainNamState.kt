package app.main

import app.nam.BaseData
import app.navigation7.ItemSource
import app.result2.ResultState
import app.team.TeamUiEntity
import app.navigation7.Destination
import config.Environment
import theme.ThemeMode

/**
 * Main screen state; hasFavouriteTeam is nullable, so null means the value has not been computed
 * yet. The fields from [widgets] on are the ones MainNamViewModel's menu sets (its widgets, team
 * picker, menu page, consent flag, dialogs and theme); the tab bar reads [isMyTeamsEnabled] and
 * [isPlayZoneEnabled].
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
    val widgets: List<BaseData> = emptyList(),
    val selectedTeam: TeamUiEntity = TeamUiEntity.DEFAULT,
    val menuType: Destination = Destination.MAIN_MENU,
    val isConsentShown: Boolean = true,
    val isTeamPickerVisible: Boolean = false,
    val hasAccount: Boolean = false,
    val isLogoutDialogVisible: Boolean = false,
    val isThemeDialogVisible: Boolean = false,
    val themeMode: ThemeMode = ThemeMode.SYSTEM_THEME,
) : ItemSource {

    /**
     * MainNamViewModel's first state, in its order: loading, error, widgets, teams, the start
     * destination, the selected team, the menu page, the consent flag, the team picker, the two
     * account flags, the logout and theme dialogs, the sheet and the theme. The tab bar's fields
     * start from them (all tabs shown, the selected team as favourite).
     */
    constructor(
        isLoading: Boolean,
        error: ResultState?,
        widgets: List<BaseData>,
        teams: List<TeamUiEntity>,
        initialDestination: String?,
        selectedTeam: TeamUiEntity,
        menuType: Destination,
        isConsentShown: Boolean,
        isTeamPickerVisible: Boolean,
        isLogged: Boolean,
        hasAccount: Boolean,
        isLogoutDialogVisible: Boolean,
        isThemeDialogVisible: Boolean,
        isSheetVisible: Boolean,
        themeMode: ThemeMode,
    ) : this(
        isLoading = isLoading, error = error, widgetDataList = emptyList(), initialDestination = initialDestination,
        teams = teams, hasFavouriteTeam = null, favoriteTeam = selectedTeam, showMenu = menuType, isLogged = isLogged,
        showEnvironmentsDialog = false, currentEnvironment = Environment.Prod, selectedEnvironment = null,
        showForceToUpdateDialog = false, showMyTeamsTab = true, showPlayTab = true, theme = themeMode,
        isSheetVisible = isSheetVisible, widgets = widgets, selectedTeam = selectedTeam, menuType = menuType,
        isConsentShown = isConsentShown, isTeamPickerVisible = isTeamPickerVisible, hasAccount = hasAccount,
        isLogoutDialogVisible = isLogoutDialogVisible, isThemeDialogVisible = isThemeDialogVisible, themeMode = themeMode,
    )

    /** The Team tab shows (the remote "myTeamTabEnabled" flag). */
    val isMyTeamsEnabled: Boolean get() = showMyTeamsTab

    /** The Play tab shows (the remote "playTabEnabled" flag). */
    val isPlayZoneEnabled: Boolean get() = showPlayTab

    /**
     * The items are widgetDataList and then the view model's widgets; teams and the other fields
     * are not included.
     */
    override fun getItems(): List<Any> {
        return widgetDataList + widgets
    }
}
