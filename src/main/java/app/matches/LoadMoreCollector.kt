/*
 * Coroutine body that collects a flow built from the load-more source and passes every emission to
 * LoadMoreTrigger, which decides whether to load more. It is a two-state machine: label 0 starts
 * collection, and label 1 is where execution resumes after a suspended collection.
 */
package app.matches

import b20.e_2
import intrinsics.CoroutineSingletons
import d20.j_2
import flows.CollectorAdapter
import app.actions.DeferredAction
import functions.ComposableInvoker2
import runtime.ResultKt
import app.dispatch.ComposerUtils
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

class LoadMoreCollector(
    val source: LoadMoreSource,
    val data: List<*>,
    val threshold: Int,
    val lazyListState: LazyListState,
    val onLoadMore: Function0<*>,
    val headerHeightState: State<Any?>,
    completion: e_2
) : j_2(2, completion), ComposableInvoker2 {
    var label: Int = 0

    /**
     * Copies the captured list, threshold, state and callbacks into a new instance bound to the
     * given completion, so each run keeps its own label.
     */
    override fun create(value: Any?, completion: e_2): e_2 {
        return LoadMoreCollector(this.source, this.data, this.threshold, this.lazyListState, this.onLoadMore, this.headerHeightState, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (this.create(p1, p2 as e_2) as LoadMoreCollector).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                ResultKt.j(result)
                val flow = ComposerUtils.T(DeferredAction(5, this.source))
                val collector = LoadMoreTrigger(this@LoadMoreCollector.data, this@LoadMoreCollector.threshold, this@LoadMoreCollector.lazyListState, this@LoadMoreCollector.onLoadMore, this@LoadMoreCollector.headerHeightState)
                // The label is set before collecting so that, if collection suspends, the resumed
                // call enters branch 1 instead of starting a second collection.
                this.label = 1
                if (flow.b(CollectorAdapter(collector, 3), this) == suspended) {
                    return suspended
                }
            }

            1 -> {
                ResultKt.j(result)
            }

            else -> {
                // A label other than 0 or 1 means resume reached an instance that was never
                // started through invoke.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return Unit
    }
}
