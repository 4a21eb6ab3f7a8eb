/*
 * Reports a screen view for whichever page the pager currently shows. caseIndex 0 compares the
 * current page with Tab ordinals, and any other value compares it with Section ordinals. The
 * matching destination is passed to trackScreen on analyticsProvider.
 */
package app.match

import app.navigation.destinations.InfoDestination
import app.navigation.destinations.LatestDestination
import app.navigation.destinations.LineupsDestination
import app.navigation.destinations.MatchesDestination
import app.navigation.destinations.PartnerDestination
import app.navigation.destinations.SquadDestination
import app.navigation.destinations.StatsDestination
import app.navigation.destinations.TeamStatsDestination
import app.navigation.destinations.TimelineDestination
import app.cache.AnalyticsProvider
import app.main.trackScreen
import app.team.Section
import app.ui.callbacks.Tab
import androidx.compose.foundation.pager.PagerState

class PagerAnalyticsAction(
    val pagerState: PagerState,
    val analyticsProvider: AnalyticsProvider,
    val caseIndex: Int
) : Function0<Unit> {

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // Pages are matched by enum ordinal, so reordering Tab entries changes which
                // destination a page reports. A page with no listed tab yields null and nothing is
                // tracked.
                when (pagerState.currentPage) {
                    Tab.Lineups.ordinal -> LineupsDestination.INSTANCE
                    Tab.Timeline.ordinal -> TimelineDestination.INSTANCE
                    Tab.Info.ordinal -> InfoDestination.INSTANCE
                    Tab.Stats.ordinal -> StatsDestination.INSTANCE
                    // The tab with this ordinal is reported as PartnerDestination.
                    Tab.Capgemini.ordinal -> PartnerDestination.INSTANCE
                    else -> null
                }?.let { destination ->
                    analyticsProvider.trackScreen(destination)
                }
            }
            else -> {
                when (pagerState.currentPage) {
                    Section.Latest.ordinal -> LatestDestination.INSTANCE
                    Section.Matches.ordinal -> MatchesDestination.INSTANCE
                    // Section.Stats maps to TeamStatsDestination, which keeps it separate from the
                    // Tab.Stats case above.
                    Section.Stats.ordinal -> TeamStatsDestination.INSTANCE
                    Section.Squad.ordinal -> SquadDestination.INSTANCE
                    else -> null
                }?.let { destination ->
                    analyticsProvider.trackScreen(destination)
                }
            }
        }
    }
}
