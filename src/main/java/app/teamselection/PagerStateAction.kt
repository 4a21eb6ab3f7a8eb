/*
 * Holds a pager's items, state, coroutine scope and key so the pager can be drawn again; each
 * invoke passes them, with the composer it receives, to ComposeHelpers.renderPager.
 */
package app.teamselection

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlinx.coroutines.CoroutineScope
import tabs.ComposeHelpers

class PagerStateAction(
    val items: ArrayList<String>,
    val pagerState: PagerState,
    val scope: CoroutineScope,
    val key: Long,
    changed: Int
): (Composer, Int) -> Unit {
    // Re-runs the pager content with the given composer when its scope recomposes
    override fun invoke(p1: Composer, p2: Int) {
        // As with the tab action, p2 is not passed on and the flags come from a fixed constant.
        ComposeHelpers.renderPager(
            items = items,
            pagerState = pagerState,
            scope = scope,
            key = key,
            p1,
            updateChangedFlags(4167)
        )
    }
}
