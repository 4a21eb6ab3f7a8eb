/*
 * Handles a tab selection for a pager. It builds an i0.PagerScrollAction from pagerState and
 * tabIndex, hands it with scope to f50.g0_2.x, and then updates selectedTabIndexState.
 */
package app.match

import a1.m
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class TabSelectAction2(
    val scope: CoroutineScope,
    val tabIndex: Int,
    val pagerState: PagerState,
    val selectedTabIndexState: a1.g1_2,
    val caseIndex: Int
) : Function0<Unit> {
    /**
     * The cases differ only in the last Int passed to i0.PagerScrollAction. Every case stores
     * tabIndex in selectedTabIndexState after that call.
     */
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                f50.g0_2.x(scope, null, null, i0.PagerScrollAction(pagerState, tabIndex, null, 1), 3)
                selectedTabIndexState.m(tabIndex)
            }
            1 -> {
                f50.g0_2.x(scope, null, null, i0.PagerScrollAction(pagerState, tabIndex, null, 2), 3)
                selectedTabIndexState.m(tabIndex)
            }
            else -> {
                // Any caseIndex other than 0 and 1 passes 3 here.
                f50.g0_2.x(scope, null, null, i0.PagerScrollAction(pagerState, tabIndex, null, 3), 3)
                selectedTabIndexState.m(tabIndex)
            }
        }
    }

}
