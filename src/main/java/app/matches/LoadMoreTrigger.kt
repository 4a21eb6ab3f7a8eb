package app.matches

import app.dispatch.u2_2
import b20.e_2
import f0.r_2
import f0.y_2
import i50.k
import m20.a_2
import x10.n_2

/**
 * Calls onLoadMore when the list is scrolled close enough to its end.
 */
class LoadMoreTrigger(val data: List<*>,
                      val threshold: Int,
                      val lazyListState: y_2,
                      val onLoadMore: Function0<*>,
                      val headerHeightState: u2_2) : k {
    override fun a(value: Any?, continuation: e_2): Any? {
        val dataSize = this@LoadMoreTrigger.data.size
        val headerItemsSize = (this@LoadMoreTrigger.headerHeightState.value as Number).toInt()
        val lazyListState = this@LoadMoreTrigger.lazyListState
        // Only half the threshold is used, e.g. threshold 10 gives 5 before rounding.
        val triggerThreshold = a_2.Y(this@LoadMoreTrigger.threshold * 0.5)
        if (dataSize > triggerThreshold &&
            (n_2.b0(lazyListState.h().j as List<*>) as r_2).a + 1 + triggerThreshold >= lazyListState.h().m + headerItemsSize) {
            this@LoadMoreTrigger.onLoadMore.invoke()
        }
        return Unit
    }
}
