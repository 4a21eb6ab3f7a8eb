package tabs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dispatch.callComposable
import app.teamselection.ItemTabWidthsAction
import app.teamselection.PagerStateAction
import app.theme.ColorsLocal
import app.theme.TypographyLocal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A pager's tab row in the lowered form its callers use, each call registering its restart
 * lambda ([PagerStateAction], [ItemTabWidthsAction]).
 */
object ComposeHelpers {

    /**
     * One tab per item over [pagerState]'s pages: the current page's label in [key] (a packed
     * colour), underlined at its label's width; a tap scrolls the pager to its page in [scope].
     */
    @JvmStatic
    fun renderPager(
        items: ArrayList<String>,
        pagerState: PagerState,
        scope: CoroutineScope,
        key: Long,
        composer: Composer,
        changed: Int,
    ) {
        val c = composer.startRestartGroup(-1_064_226_745)
        callComposable(c) { PagerTabs(items, pagerState, scope, key) }
        c.endRestartGroup()?.updateScope(PagerStateAction(items, pagerState, scope, key, changed))
    }

    /**
     * The tab of page [index] labelled [item], selected when it is the pager's [position]: its
     * label in [tabId] (a packed colour) when selected; the label's width goes to [tabWidths]
     * for the indicator; a tap runs [action].
     */
    @JvmStatic
    fun renderTab(
        index: Int,
        item: String,
        tabId: Long,
        position: Int,
        tabWidths: SnapshotStateList<Dp>,
        action: () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        val c = composer.startRestartGroup(1_542_918_306)
        callComposable(c) { PagerTab(index, item, tabId, position, tabWidths, action) }
        c.endRestartGroup()?.updateScope(ItemTabWidthsAction(index, item, tabId, position, tabWidths, action, changed))
    }

    @Composable
    private fun PagerTabs(items: ArrayList<String>, pagerState: PagerState, scope: CoroutineScope, key: Long) {
        val tabWidths = remember(items.size) { mutableStateListOf<Dp>().apply { repeat(items.size) { add(0.dp) } } }
        val page = pagerState.currentPage
        TabRow(
            selectedTabIndex = page,
            containerColor = Color.Transparent,
            contentColor = Color(key.toULong()),
            indicator = { positions ->
                if (page < positions.size) {
                    Box(Modifier.tabIndicatorOffset(positions[page])) {
                        TabRowDefaults.SecondaryIndicator(
                            Modifier.align(Alignment.BottomCenter).width(tabWidths[page]),
                            color = Color(key.toULong()),
                        )
                    }
                }
            },
        ) {
            items.forEachIndexed { index, item ->
                renderTab(index, item, key, page, tabWidths, { scope.launch { pagerState.animateScrollToPage(index) } }, currentComposer, 0)
            }
        }
    }

    @Composable
    private fun PagerTab(index: Int, item: String, tabId: Long, position: Int, tabWidths: SnapshotStateList<Dp>, action: () -> Unit) {
        val density = LocalDensity.current
        Tab(
            selected = index == position,
            onClick = action,
            selectedContentColor = Color(tabId.toULong()),
            unselectedContentColor = Color(ColorsLocal.local.current.unselectedText.toULong()),
        ) {
            Text(
                item,
                Modifier.padding(vertical = 12.dp),
                style = TypographyLocal.local.current.tabLabel,
                onTextLayout = { layout -> tabWidths[index] = with(density) { layout.size.width.toDp() } },
            )
        }
    }
}
