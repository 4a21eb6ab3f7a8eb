/*
 * Top-level observable selected tab, which starts at Tab.Explore; setSelectedTab overwrites it.
 */
package app.tabs

import androidx.compose.runtime.mutableStateOf
import app.navigation.Tab

val selectedTabState = mutableStateOf(Tab.Explore)

fun setSelectedTab(selectedTab: Tab) {
    selectedTabState.value = selectedTab
}
