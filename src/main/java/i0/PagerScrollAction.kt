package i0

import androidx.compose.foundation.pager.PagerState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A tab row's tap (app/match's TabSelectAction2, launched in the row's scope): scrolls [pagerState]
 * to the tapped tab's [page]. R8 merged the rows' lambdas into this class: [variant] names the row
 * (1, 2, 3), each scrolls the same way. The continuation is the launch's, passed as null.
 */
class PagerScrollAction(
    private val pagerState: PagerState,
    private val page: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(page)
    }
}
