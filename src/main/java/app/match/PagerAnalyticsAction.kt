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
import app.team.Section
import app.ui.callbacks.Tab

/**
 * caseIndex 0 maps the current page to match tabs. Any other value maps it to team sections.
 */
class PagerAnalyticsAction(
    val pagerState: i0.z_2,
    val analyticsProvider: AnalyticsProvider,
    val caseIndex: Int
) : Function0<Unit> {

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // Pages are matched by enum ordinal, so reordering Tab or Section entries changes
                // which destination is tracked. A page with no matching entry tracks nothing.
                when (pagerState.j()) {
                    Tab.Lineups.ordinal -> LineupsDestination
                    Tab.Timeline.ordinal -> TimelineDestination
                    Tab.Info.ordinal -> InfoDestination
                    Tab.Stats.ordinal -> StatsDestination
                    Tab.Capgemini.ordinal -> PartnerDestination
                    else -> null
                }?.let { destination ->
                    AnalyticsProvider.trackScreen(analyticsProvider, destination)
                }
            }
            else -> {
                when (pagerState.j()) {
                    Section.Latest.ordinal -> LatestDestination
                    Section.Matches.ordinal -> MatchesDestination
                    Section.Stats.ordinal -> TeamStatsDestination
                    Section.Squad.ordinal -> SquadDestination
                    else -> null
                }?.let { destination ->
                    AnalyticsProvider.trackScreen(analyticsProvider, destination)
                }
            }
        }
    }
}
