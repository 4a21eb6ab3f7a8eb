/*
 * Shows the team screen: MyTeamScreen collects the view model's state, hands each event the view
 * model sends to the caller's dispatcher, and draws ThemedScreen with the view model's setAction
 * as the action handler. ThemedScreen keeps the pager's state and a coroutine scope and passes
 * both to MyTeamContent inside the app theme.
 */
@file:JvmName("ScreenUtils")
@file:JvmMultifileClass

package app.refresh

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.events.ObserveEvents
import app.team.MY_TEAM_PAGE_COUNT
import app.team.MyTeamContent
import app.team.teamColor
import app.theme.AppTheme
import app.theme.isDarkThemeEnabled
import com.telvidor.main.team.screens.MyTeamViewModel
import myteam.MyTeamEvent
import myteam.MyTeamState

@Composable
internal fun MyTeamScreen(dispatcher: (Any?) -> Any?, viewModel: MyTeamViewModel = appViewModel()) {
    val state = viewModel.stateFlow.collectAsState()
    val events = viewModel.events
    // Keyed on the dispatcher so the handler is rebuilt only when the dispatcher changes.
    val onEvent: suspend (Any?) -> Unit = remember(dispatcher) { { event -> dispatcher(event) } }
    ObserveEvents(events, onEvent = onEvent)
    // Reading state.value here redraws the screen on each new state.
    ThemedScreen(state.value, viewModel::setAction)
}

@Composable
fun ThemedScreen(
    state: MyTeamState,
    onAction: (MyTeamEvent) -> Unit
) {
    val pagerState = rememberPagerState(pageCount = { MY_TEAM_PAGE_COUNT })
    val scope = rememberCoroutineScope()
    val darkTheme = isDarkThemeEnabled()
    // The theme's colour comes from the team's primary colour, and it follows dark mode.
    AppTheme(darkTheme, teamColor(state.team.primaryColor)) {
        MyTeamContent(state, onAction, pagerState, scope)
    }
}
