package tabs

import app.navigation.MainTab
import explore.ExploreRoute
import matches.MatchesGraph
import matches.MatchesRoute
import play.PlayZoneRoute
import team.TeamGraph
import team.TeamRoute
import watch.WatchRoute

/** A tab of the main screen's tab bar: the tree's MainTab (the tab state holds it). */
typealias Tab = MainTab

/** The tab bar's tabs, in bar order. */
val navigationTabs: List<Tab> = MainTab.entries

/** Where a tap on the tab goes in the main screen's tab graph (the Team, Matches and Watch tabs are graphs). */
val Tab.route: Any
    get() = when (this) {
        MainTab.Explore -> ExploreRoute
        MainTab.Matches -> MatchesGraph
        MainTab.Team -> TeamGraph
        MainTab.Watch -> WatchRoute
        MainTab.Play -> PlayZoneRoute
    }

/** The tab's first screen: a tap on the selected tab returns to it. */
val Tab.rootScreen: Any
    get() = when (this) {
        MainTab.Explore -> ExploreRoute
        MainTab.Matches -> MatchesRoute
        MainTab.Team -> TeamRoute("")
        MainTab.Watch -> app.routes3.MainDestination
        MainTab.Play -> PlayZoneRoute
    }
