package app.main

import app.navigation7.Destination
import app.team.TeamUiEntity
import config.Environment
import org.junit.Assert.assertEquals
import org.junit.Test
import theme.ThemeMode

/** The main screen's actions as its state reducer applies them. */
class ActionStateReducerTest {

    private val state = MainNamState(
        isLoading = false, error = null, widgetDataList = listOf("widget"), teams = emptyList(),
        hasFavouriteTeam = null, favoriteTeam = TeamUiEntity.DEFAULT, showMenu = Destination.MAIN_MENU,
        isLogged = false, showEnvironmentsDialog = false, currentEnvironment = Environment.Prod,
        selectedEnvironment = null, showForceToUpdateDialog = false, showMyTeamsTab = true,
        showPlayTab = true, theme = ThemeMode.SYSTEM_THEME,
    )

    @Test
    fun menuClickOpensItsMenuAndEnvironmentPickSelectsIt() {
        val themeMenu = ActionStateReducer(MenuClicked(Destination.THEME_MENU), 1).invoke(state)
        assertEquals(Destination.THEME_MENU, themeMenu.showMenu)
        assertEquals(state.copy(showMenu = Destination.THEME_MENU), themeMenu)

        val staging = ActionStateReducer(EnvironmentUpdatedEvent(Environment.Staging), 0).invoke(state)
        assertEquals(Environment.Staging, staging.selectedEnvironment)
        assertEquals(Environment.Prod, staging.currentEnvironment)
        // The screen's items are its widgets.
        assertEquals(listOf("widget"), staging.getItems())
    }
}
