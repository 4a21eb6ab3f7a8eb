package app.tabs

import app.navigation.Tab

/** The process-wide tab selection (selectedTabState) as the tab bar's handlers call it. */
object TabStateHolder {
    fun setSelectedTab(selectedTab: Tab) = app.tabs.setSelectedTab(selectedTab)
}
