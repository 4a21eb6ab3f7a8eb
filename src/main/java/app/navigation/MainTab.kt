package app.navigation

import com.telvidor.main.R

/**
 * The main screen's bottom-bar tabs, in bar order (MainTabs.tabs); [iconRes] is the tab's icon (the
 * Team tab shows the favourite team's crest instead).
 */
enum class MainTab(val iconRes: Int) {
    Explore(R.drawable.ic_tab_explore),
    Matches(R.drawable.ic_tab_matches),
    Team(R.drawable.ic_team),
    Watch(R.drawable.ic_tab_watch),
    Play(R.drawable.ic_tab_play),
}

/** The tab under the name the tab state and the bar's tab content use. */
typealias Tab = MainTab
