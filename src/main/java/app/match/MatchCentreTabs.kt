package app.match

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.explore.LocalTabPager
import app.explore.TabRow
import app.theme.ColorsLocal
import app.theme.TypographyLocal
import app.ui.callbacks.Tab
import com.telvidor.main.R
import com.telvidor.main.match_centre.screens.GarreMexViewModel

/**
 * The match centre's tabs over the match [matchId]: the tree's tab row (app/explore's [TabRow])
 * over a pager of the tabs' pages ([Tab], in their order); the row and the pager share the
 * pager's state, so a tap on a tab scrolls to its page.
 */
@Composable
fun MatchCentreTabs(matchId: String, modifier: Modifier = Modifier) {
    val tabs = Tab.entries
    val pagerState = rememberPagerState(pageCount = { tabs.size })
    val labels = tabs.map { stringResource(it.titleRes) }
    Column(modifier) {
        CompositionLocalProvider(LocalTabPager provides pagerState) {
            TabRow(labels, tabs.map { null }, {}, pagerState.currentPage, currentComposer, 0)
        }
        HorizontalPager(pagerState, Modifier.fillMaxWidth().weight(1f)) { page -> tabs[page].content(matchId) }
    }
}

/**
 * The match info page: the kick-off day, venue, referee and attendance of the match centre's
 * match (its view model, on the match centre's back stack entry), each line only when the feed
 * gives it (an empty text, an attendance of -1).
 */
@Composable
fun MatchInfoPage(matchId: String) {
    val viewModel: GarreMexViewModel = viewModel()
    val state by viewModel.stateFlow.collectAsState()
    val match = state.match?.takeIf { it.matchId == matchId } ?: return
    val colors = ColorsLocal.local.current
    val typography = TypographyLocal.local.current
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        listOf(
            R.string.match_centre_info_kickoff to match.dayKickoff,
            R.string.match_centre_info_venue to match.venue,
            R.string.match_centre_info_referee to match.officialName,
            R.string.match_centre_info_attendance to if (match.attendance < 0) "" else "%,d".format(match.attendance),
        ).filter { it.second.isNotEmpty() }.forEach { (label, value) ->
            Text(stringResource(label), color = colors.textSecondary, style = typography.caption)
            Text(value, Modifier.padding(bottom = 12.dp), color = colors.textPrimary, style = typography.body)
        }
    }
}
