package app.sections

import com.telvidor.main.R

/**
 * The Explore screen's tabs, in the order of its tab row (app/profile's TabsAnimatedContent kind 0):
 * each tab's title and icon (none). TabAnalyticsCallback kind 0 tracks a tab by its ordinal.
 */
enum class SectionTab(val titleRes: Int, val icon: Int?) {
    TabFirst(R.string.explore_tab_first, null),
    TabSecond(R.string.explore_tab_second, null),
    TabThird(R.string.explore_tab_third, null),
}
