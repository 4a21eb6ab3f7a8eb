/*
 * Collector that requests the next page on each emission when the list is scrolled near its end;
 * the emitted value is ignored, and only the captured list state is read.
 */
package app.matches

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

class LoadMoreTrigger(val data: List<*>,
                      val threshold: Int,
                      val lazyListState: LazyListState,
                      val onLoadMore: Function0<*>,
                      val headerHeightState: State<*>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val dataSize = this@LoadMoreTrigger.data.size
        // headerHeightState must hold a Number, or this cast throws.
        val headerItemsSize = (this@LoadMoreTrigger.headerHeightState.value as Number).toInt()
        val lazyListState = this@LoadMoreTrigger.lazyListState
        // Half the threshold, rounded. With threshold 10 this gives 5. For 30 data items, last
        // visible index 27, 30 total items and a header count of 2, the check is 27 + 1 + 5 = 33 ≥
        // 32, so onLoadMore runs. A list of 5 or fewer items never triggers.
        val triggerThreshold = (this@LoadMoreTrigger.threshold * 0.5).roundToInt()
        if (dataSize > triggerThreshold &&
            lazyListState.layoutInfo.visibleItemsInfo.isNotEmpty() &&
            lazyListState.layoutInfo.visibleItemsInfo.last().index + 1 + triggerThreshold >= lazyListState.layoutInfo.totalItemsCount + headerItemsSize) {
            this@LoadMoreTrigger.onLoadMore.invoke()
        }
    }
}
