package app.match

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.produceState
import app.fetch.StatsRepository
import app.locals.UrlProviderLocal
import java.util.Locale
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

/**
 * The line-ups page: each team of match [matchId] (the rugby API's summary) over its players, one a
 * line in the feed's order: shirt number, name, position.
 */
@Composable
fun MatchLineupsPage(matchId: String) {
    val summary = rugbyApi(matchId) { fetchSummaryDto(matchId, it) } ?: return
    val names = summary.match?.teams.orEmpty().map { it.name.orEmpty() }
    PageSections(summary.teams.orEmpty().mapIndexed { index, team ->
        names.getOrNull(index).orEmpty() to team.teamList?.list.orEmpty().map {
            "${it.number.orEmpty()} ${it.player?.name?.display.orEmpty()}, ${it.positionLabel.orEmpty()}"
        }
    })
}

/**
 * The stats page of match [matchId], home against away: the tries, conversions, penalties and drop
 * goals of the rugby API's summary, the yellow and red cards of its match stats.
 */
@Composable
fun MatchStatsPage(matchId: String) {
    val summary = rugbyApi(matchId) { fetchSummaryDto(matchId, it) } ?: return
    val cards = rugbyApi(matchId) { fetchTeamStats(matchId, it) }.orEmpty()
    val scoring = summary.teams.orEmpty().map { it.scoring }
    fun row(label: Int, value: (Int) -> Number?) = label to (0..1).joinToString(" - ") { (value(it) ?: 0).toLong().toString() }
    val rows = listOf(
        row(R.string.match_centre_stats_tries) { scoring.getOrNull(it)?.tryScoring?.size },
        row(R.string.match_centre_stats_conversions) { scoring.getOrNull(it)?.con?.size },
        row(R.string.match_centre_stats_penalties) { scoring.getOrNull(it)?.pen?.size },
        row(R.string.match_centre_stats_drop_goals) { scoring.getOrNull(it)?.dropGoals?.size },
        row(R.string.match_centre_stats_yellow_cards) { cards.getOrNull(it)?.stats?.yellowCards },
        row(R.string.match_centre_stats_red_cards) { cards.getOrNull(it)?.stats?.redCards },
    )
    PageSections(listOf(summary.match?.teams.orEmpty().joinToString(" - ") { it.name.orEmpty() } to emptyList<String>()) +
        rows.map { (label, value) -> stringResource(label) to listOf(value) })
}

/**
 * The insights page of match [matchId], home against away: the match's teams' performance in its
 * events (the rugby API's summary: performance score, ranking points, win ratio, momentum), then the
 * events' impact players of those teams, in their order.
 */
@Composable
fun MatchInsightsPage(matchId: String) {
    val match = rugbyApi(matchId) { fetchSummaryDto(matchId, it) }?.match ?: return
    val teams = match.teams.orEmpty()
    val events = match.events.orEmpty()
    val performances = teams.map { team -> events.flatMap { it.teamPerformances.orEmpty() }.firstOrNull { it.teamId == team.id } }
    fun row(label: Int, value: (app.rugby.dto.TeamPerformanceDto) -> Any?) =
        label to performances.joinToString(" - ") { it?.let(value)?.toString() ?: "-" }
    val rows = listOf(
        row(R.string.match_centre_insights_performance) { it.totalPerformanceScore },
        row(R.string.match_centre_insights_ranking_points) { it.rankingPoints },
        row(R.string.match_centre_insights_win_ratio) { it.winRatio },
        row(R.string.match_centre_insights_momentum) { it.momentumScore },
    )
    val players = events.flatMap { it.impactPlayers.orEmpty() }.filter { player -> teams.any { it.id == player.teamId } }
    PageSections(listOf(teams.joinToString(" - ") { it.name.orEmpty() } to emptyList<String>()) +
        rows.map { (label, value) -> stringResource(label) to listOf(value) } +
        (stringResource(R.string.match_centre_insights_impact_players) to
            players.map { "${it.position ?: ""}. ${it.personName.orEmpty()}, ${it.teamName.orEmpty()}: ${it.total ?: 0}" }))
}

/** What [load] gives for match [matchId] from the rugby API, in the device's language; null until it comes, or when it fails. */
@Composable
private fun <T> rugbyApi(matchId: String, load: suspend StatsRepository.(language: String) -> T): T? {
    val baseUrl = UrlProviderLocal.local.current.getRugbyApiUrl()
    return produceState<T?>(null, matchId, baseUrl) {
        value = runCatching { StatsRepository(baseUrl).load(Locale.getDefault().language) }.getOrNull()
    }.value
}

/** A scrolling page of sections: each a caption over its lines. */
@Composable
private fun PageSections(sections: List<Pair<String, List<String>>>) {
    val colors = ColorsLocal.local.current
    val typography = TypographyLocal.local.current
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        sections.forEach { (caption, lines) ->
            Text(caption, color = colors.textSecondary, style = typography.caption)
            lines.forEach { Text(it, color = colors.textPrimary, style = typography.body) }
            Spacer(Modifier.height(12.dp))
        }
    }
}
