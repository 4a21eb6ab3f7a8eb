package app.content

import com.telvidor.main.R

/**
 * The Watch screen's tabs, in the order of its tab row (app/profile's TabsAnimatedContent kind 1):
 * each tab's title and icon (none). TabAnalyticsCallback kind 1 tracks a tab by its ordinal.
 */
enum class ContentTab(val titleRes: Int, val icon: Int?) {
    TabFirst(R.string.watch_tab_first, null),
    TabSecond(R.string.watch_tab_second, null),
    TabThird(R.string.watch_tab_third, null),
}
