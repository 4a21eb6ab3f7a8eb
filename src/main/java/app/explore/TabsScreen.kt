package app.explore

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.analytics.LocalAnalytics
import app.content.ContentTab
import app.profile.TabsAnimatedContent
import app.sections.SectionTab
import app.watch.TabContentComposables
import composables.SharedComposables
import explore.ExploreComposables
import placeholders.PlaceHolder
import kotlin.enums.EnumEntries

/** The Explore tab's screen: its tab row (SectionTab) over its three tab screens. */
@Composable
fun ExploreTabs() = TabsScreen(SectionTab.entries, 0) { page ->
    when (page) {
        0 -> ExploreComposables.ExploreTabFirst(null, currentComposer, 0)
        1 -> SharedComposables.ExploreTabSecond(null, currentComposer, 0)
        else -> PlaceHolder.ExploreTabThird(null, currentComposer, 0)
    }
}

/** The Watch tab's screen: its tab row (ContentTab) over its three tab screens (app/watch's TabContentComposables). */
@Composable
fun WatchTabs() = TabsScreen(ContentTab.entries, 1) { page ->
    val content = when (page) {
        0 -> TabContentComposables.firstComposable
        1 -> TabContentComposables.secondComposable
        else -> TabContentComposables.thirdComposable
    }
    content.invoke(currentComposer, 0)
}

/**
 * app/profile's TabsAnimatedContent of [kind] (the tab row of [tabs], tracked through the
 * screen's analytics) over a pager of the tabs' screens, one [page] each; the row and the pager
 * share the pager's state.
 */
@Composable
private fun TabsScreen(tabs: EnumEntries<*>, kind: Int, page: @Composable (Int) -> Unit) {
    val pagerState = rememberPagerState(pageCount = { tabs.size })
    val analytics = LocalAnalytics.current
    val tabRow = remember(tabs, analytics, kind) { TabsAnimatedContent(tabs, analytics, kind) }
    Column(Modifier.fillMaxSize()) {
        CompositionLocalProvider(LocalTabPager provides pagerState) {
            AnimatedVisibility(visible = true) { tabRow.invoke(this, currentComposer, 0) }
        }
        HorizontalPager(pagerState, Modifier.fillMaxWidth().weight(1f)) { page(it) }
    }
}
