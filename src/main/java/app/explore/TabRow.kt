package app.explore

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Icon
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.dispatch.callComposable
import app.theme.ColorsLocal
import app.theme.TypographyLocal
import kotlinx.coroutines.launch
import androidx.compose.material3.TabRow as MaterialTabRow

/** The pager whose pages a [TabRow] below it switches: the screen that shows the row provides it. */
val LocalTabPager: ProvidableCompositionLocal<PagerState?> = staticCompositionLocalOf { null }

/**
 * A screen's tab row in the lowered form its callers use: one tab per label (over its icon, when
 * it has one), the pager's current page selected ([selectedIndex] without a pager); a tap scrolls
 * the pager to its page and hands its index to [onTabSelected].
 */
fun TabRow(labels: List<String>, icons: List<Int?>, onTabSelected: (Int) -> Unit, selectedIndex: Int, composer: Composer, changed: Int) {
    val c = composer.startRestartGroup(-1_052_146_601)
    callComposable(c) { Tabs(labels, icons, onTabSelected, selectedIndex) }
    c.endRestartGroup()?.updateScope { next, _ -> TabRow(labels, icons, onTabSelected, selectedIndex, next, changed or 1) }
}

@Composable
private fun Tabs(labels: List<String>, icons: List<Int?>, onTabSelected: (Int) -> Unit, selectedIndex: Int) {
    val pager = LocalTabPager.current
    val scope = rememberCoroutineScope()
    val selected = pager?.currentPage ?: selectedIndex
    val colors = ColorsLocal.local.current
    val accent = Color(colors.selectedText.toULong())
    MaterialTabRow(
        selectedTabIndex = selected,
        containerColor = Color.Transparent,
        contentColor = accent,
        indicator = { positions ->
            if (selected < positions.size) TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(positions[selected]), color = accent)
        },
    ) {
        labels.forEachIndexed { index, label ->
            val color = if (index == selected) accent else Color(colors.unselectedText.toULong())
            Column(
                Modifier.selectable(index == selected) {
                    onTabSelected(index)
                    if (pager != null) scope.launch { pager.animateScrollToPage(index) }
                }.padding(vertical = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                icons.getOrNull(index)?.let { Icon(painterResource(it), contentDescription = null, tint = color) }
                Text(label, color = color, style = TypographyLocal.local.current.tabLabel)
            }
        }
    }
}
