package app.toolbar

import app.continuations.SuspendLambda
import app.coroutines.Continuation
import app.dispatch.IntValueState
import app.intrinsics.CoroutineSingletons
import app.lazy.ListState
import app.results.ResultChecks
import app.scope.CoroutineScope

class DelayedCallSuspendLambda(
    val state: ListState,
    val delayProvider: IntValueState,
    completion: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    /**
     * Each call yields a fresh instance with the same inputs and kind, so the label starts at 0.
     */
    override fun create(o: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return when (kind) {
            0 -> DelayedCallSuspendLambda(state, delayProvider, completion, 0)
            else -> DelayedCallSuspendLambda(state, delayProvider, completion, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        @Suppress("UNCHECKED_CAST")
        val completion = p2 as Continuation<Any?>
        return (create(scope, completion) as DelayedCallSuspendLambda).invokeSuspend(Unit)
    }

    /**
     * State 0 reads the target index and then scrolls; when the scroll suspends, resumption
     * arrives in state 1, which only checks the result for failure.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val index = delayProvider.intValue()
                label = 1
                if (ListState.scrollToIndex(state, index, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
            }
            else -> {
                // Any other label means resume was called on a coroutine that was never started.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return Unit
    }
}
