package app.team

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.refresh.appViewModel
import app.theme.ColorsLocal
import app.theme.TypographyLocal
import com.telvidor.main.R
import kotlinx.coroutines.CoroutineScope
import myteam.MyTeamEvent
import myteam.MyTeamState
import screens.ScreenComposables
import tabs.ComposeHelpers
import teams.Team

/** The My Team screen's pages: the favourite team's page, then the teams to choose among. */
const val MY_TEAM_PAGE_COUNT = 2

private val pageTitles = intArrayOf(R.string.rwc_matches_my_team, R.string.rwc_settings_choose_team)

/**
 * The My Team screen: without a favourite team, the prompt to choose one ([MyTeamEvent.EmptyTeamClicked]);
 * else the team's name (a tap asks to change it, [MyTeamEvent.ChangeTeamClicked]) over the tabs of
 * the [MY_TEAM_PAGE_COUNT] pages in [pagerState] ([ComposeHelpers.renderPager]: [scope] scrolls it to a tapped tab): the team's
 * page (the latest page, [ScreenComposables.MyTeamLatestPage], on the factory's view model) with its tickets, and the state's teams, a tap on one making it the favourite.
 */
@Composable
fun MyTeamContent(
    state: MyTeamState,
    onAction: (MyTeamEvent) -> Unit,
    pagerState: PagerState,
    scope: CoroutineScope,
) {
    val colors = ColorsLocal.local.current
    val typography = TypographyLocal.local.current
    val textColor = Color(colors.headerText.toULong())
    Column(Modifier.fillMaxSize().background(Color(colors.background.toULong()))) {
        if (state.team == Team.EMPTY) {
            Text(
                stringResource(R.string.rwc_settings_choose_team),
                Modifier.fillMaxWidth().clickable { onAction(MyTeamEvent.EmptyTeamClicked) }.padding(16.dp),
                color = textColor,
                style = typography.headerTitle,
            )
            return@Column
        }
        Text(
            state.team.name,
            Modifier.fillMaxWidth().clickable { onAction(MyTeamEvent.ChangeTeamClicked) }.padding(16.dp),
            color = textColor,
            style = typography.headerTitle,
        )
        val titles = pageTitles.mapTo(ArrayList()) { stringResource(it) }
        ComposeHelpers.renderPager(titles, pagerState, scope, colors.accentColor, currentComposer, 0)
        HorizontalPager(pagerState, Modifier.fillMaxWidth().weight(1f)) { page ->
            if (page == 0) {
                val context = LocalContext.current
                Column(Modifier.fillMaxSize()) {
                    ScreenComposables.MyTeamLatestPage(appViewModel(), Modifier.weight(1f))
                    Button(
                        onClick = { onAction(MyTeamEvent.TicketsClicked(context)) },
                        modifier = Modifier.padding(16.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.onAccent),
                    ) { Text(stringResource(R.string.rwc_more_tickets)) }
                }
            } else {
                LazyColumn(Modifier.fillMaxSize()) {
                    items(state.widgetList) { team ->
                        Text(
                            team.name,
                            Modifier.fillMaxWidth().clickable { onAction(MyTeamEvent.TeamSelected(team.id)) }.padding(16.dp),
                            color = if (team == state.team) colors.accent else colors.text,
                            style = typography.body,
                        )
                    }
                }
            }
        }
    }
}
