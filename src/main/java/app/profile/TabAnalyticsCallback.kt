/*
 * Maps a selected tab index to an analytics destination and tracks it, using one of three tab
 * enums picked by kind. Indexes are compared with enum ordinals, so an event matches its tab only
 * while the tab row lists tabs in declaration order. An index that matches none of the three
 * checked entries tracks nothing.
 */
package app.profile

import app.cache.AnalyticsProvider
import app.main.track
import app.matches.tab.MatchesTab
import app.content.ContentTab
import app.navigation.destinations.KnockoutsDestination
import app.navigation.destinations.PoolsDestination
import app.navigation.destinations.ScheduleDestination
import app.navigation.destinations.TabFirstDestination
import app.navigation.destinations.TabOneDestination
import app.navigation.destinations.TabSecondDestination
import app.navigation.destinations.TabThirdDestination
import app.navigation.destinations.TabThreeDestination
import app.navigation.destinations.TabTwoDestination
import app.sections.SectionTab

/**
 * Routes a tab selection to an analytics event, chosen by [kind].
 */
class TabAnalyticsCallback(val analyticsProvider: AnalyticsProvider, val kind: Int) : (Int) -> Unit {
    override operator fun invoke(index: Int) {
        when (kind) {
            0 -> {
                // For example, an index equal to SectionTab.TabSecond.ordinal tracks
                // TabSecondDestination; the branches are checked in order, and the first match
                // wins.
                val destination = if (index == SectionTab.TabFirst.ordinal) {
                    TabFirstDestination.INSTANCE
                } else if (index == SectionTab.TabSecond.ordinal) {
                    TabSecondDestination.INSTANCE
                } else if (index == SectionTab.TabThird.ordinal) {
                    TabThirdDestination.INSTANCE
                } else {
                    null
                }
                // Unmatched indexes, such as a fourth tab or a negative value, produce no event at
                // all.
                if (destination != null) {
                    analyticsProvider.track(destination)
                }
            }
            1 -> {
                val destination = if (index == ContentTab.TabFirst.ordinal) {
                    TabOneDestination.INSTANCE
                } else if (index == ContentTab.TabSecond.ordinal) {
                    TabTwoDestination.INSTANCE
                } else if (index == ContentTab.TabThird.ordinal) {
                    TabThreeDestination.INSTANCE
                } else {
                    null
                }
                if (destination != null) {
                    analyticsProvider.track(destination)
                }
            }
            else -> {
                // Every kind other than 0 or 1 reaches this branch, which maps the schedule, pools
                // and knockouts tabs.
                val destination = if (index == MatchesTab.Schedule.ordinal) {
                    ScheduleDestination.INSTANCE
                } else if (index == MatchesTab.Pools.ordinal) {
                    PoolsDestination.INSTANCE
                } else if (index == MatchesTab.Knockouts.ordinal) {
                    KnockoutsDestination.INSTANCE
                } else {
                    null
                }
                if (destination != null) {
                    analyticsProvider.track(destination)
                }
            }
        }
    }
}
