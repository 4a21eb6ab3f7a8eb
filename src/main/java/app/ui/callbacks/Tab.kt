package app.ui.callbacks

import androidx.compose.runtime.Composable
import app.match.MatchInfoPage
import app.match.MatchInsightsPage
import app.match.MatchLineupsPage
import app.match.MatchStatsPage
import com.telvidor.main.R

/**
 * The match centre's tabs over the match, in the order of its tab row and pager (app/match's
 * PagerAnalyticsAction tracks a page by its ordinal; ScreenContentRenderer draws a page as its
 * tab's [content] on the match's id): each tab's title and page.
 */
enum class Tab(val titleRes: Int, val content: @Composable (matchId: String) -> Unit) {
    Lineups(R.string.match_centre_tab_lineups, { MatchLineupsPage(it) }),
    Timeline(R.string.match_centre_tab_timeline, { MatchTimelinePage(it) }),
    Info(R.string.match_centre_tab_info, { MatchInfoPage(it) }),
    Stats(R.string.match_centre_tab_stats, { MatchStatsPage(it) }),
    Capgemini(R.string.match_centre_tab_insights, { MatchInsightsPage(it) }),
}
