/*
 * Runs as a two-argument coroutine body that scrolls a lazy list to the index held in an int
 * state, written as an explicit state machine over label. invoke builds a fresh copy through
 * create and starts it with a successful Unit result, so the receiver's own label is never
 * advanced. invokeSuspend reads the index and sets label from 0 to 1 before starting scrollToItem,
 * so a later invokeSuspend lands in branch 1, which only rethrows a failed result; any other label
 * throws IllegalStateException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "UNCHECKED_CAST")
package app.toolbar

import androidx.compose.foundation.lazy.LazyListState as ListState
import androidx.compose.runtime.IntState as IntValueState
import coroutineinternal.SuspendLambda
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class DelayedCallSuspendLambda(
    val state: ListState,
    val delayProvider: IntValueState,
    completion: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Kind 0 is copied as 0 and every other kind as 1, so kind 5 gives a copy of kind 1;
        // invokeSuspend never reads kind.
        return when (kind) {
            0 -> DelayedCallSuspendLambda(state, delayProvider, completion as Continuation<Any?>, 0)
            else -> DelayedCallSuspendLambda(state, delayProvider, completion as Continuation<Any?>, 1)
        } as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        @Suppress("UNCHECKED_CAST")
        val completion = p2 as Continuation<Any?>
        return (create(scope, completion) as DelayedCallSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                val index = delayProvider.intValue
                label = 1
                // When the scroll suspends, COROUTINE_SUSPENDED is passed up at once; otherwise
                // the method falls through and returns Unit.
                if (suspend { state.scrollToItem(index) }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> {
                result.getOrThrow()
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return Unit
    }
}
