@file:JvmName("ScreenUtils")
@file:JvmMultifileClass

package app.refresh

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.events.ObserveEvents
import app.stories.player.LambdaDispatcher
import app.team.MY_TEAM_PAGE_COUNT
import app.team.MyTeamContent
import app.team.MyTeamState
import app.theme.AppTheme
import app.theme.isDarkThemeEnabled
import com.lansano.otpublishers.headless.Internal.Helper.c_2
import com.telvidor.main.team.screens.MyTeamViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun MyTeamScreen(dispatcher: LambdaDispatcher, viewModel: MyTeamViewModel = koinViewModel()) {
    val state = viewModel.stateFlow.collectAsState()
    val events = viewModel.events
    // Keyed on the dispatcher so the handler is rebuilt only when the dispatcher changes.
    val onEvent: suspend (Any?) -> Unit = remember(dispatcher) { { event -> dispatcher.dispatch(event) } }
    ObserveEvents(events, onEvent = onEvent)
    ThemedScreen(state.value as MyTeamState, viewModel::setAction)
}

@Composable
fun ThemedScreen(
    state: MyTeamState,
    onAction: (Action) -> Unit
) {
    val pagerState = rememberPagerState(pageCount = { MY_TEAM_PAGE_COUNT })
    val scope = rememberCoroutineScope()
    val darkTheme = isDarkThemeEnabled()
    AppTheme(darkTheme, c_2.L(state.team.primaryColor)) {
        MyTeamContent(state, onAction, pagerState, scope)
    }
}
