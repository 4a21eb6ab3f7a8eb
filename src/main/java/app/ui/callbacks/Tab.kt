package app.ui.callbacks

import androidx.compose.runtime.Composable
import app.match.MatchInfoPage
import com.telvidor.main.R

/**
 * The match centre's tabs over the match, in the order of its tab row and pager (app/match's
 * PagerAnalyticsAction tracks a page by its ordinal; ScreenContentRenderer draws a page as its
 * tab's [content] on the match's id): each tab's title and page. The match info and timeline pages
 * have a body in the tree; the line-ups, stats and insights pages' bodies are in no file, so
 * those pages draw nothing yet.
 */
enum class Tab(val titleRes: Int, val content: @Composable (matchId: String) -> Unit) {
    Lineups(R.string.match_centre_tab_lineups, {}),
    Timeline(R.string.match_centre_tab_timeline, { MatchTimelinePage(it) }),
    Info(R.string.match_centre_tab_info, { MatchInfoPage(it) }),
    Stats(R.string.match_centre_tab_stats, {}),
    Capgemini(R.string.match_centre_tab_insights, {}),
}
