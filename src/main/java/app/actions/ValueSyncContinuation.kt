/*
 * Runs a two-argument suspend block that works on a list position and two states. When targetState
 * already holds a value it scrolls timer to item 0; otherwise it copies the value of sourceState
 * into targetState. invoke builds a fresh instance through create and drives it with
 * invokeSuspend, whose label records whether the scroll has been started.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.actions

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import intrinsics.CoroutineSingletons
import coroutineinternal.SuspendLambda
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

public final class ValueSyncContinuation(
    @JvmField val timer: LazyListState,
    @JvmField val targetState: MutableState<Int?>,
    @JvmField val sourceState: State<Any?>,
    completion: Continuation<Any?>?,
    @JvmField val variant: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point: 0 before the first step and 1 after the scroll was started, while any other
     * value throws.
     */
    @JvmField
    var label: Int = 0

    /**
     * The new instance starts with label 0 and shares timer, targetState and sourceState with this
     * one; the value argument is not kept.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val p = sourceState
        // Variants above 9 all continue as variant 10
        return ValueSyncContinuation(timer, targetState, p, completion as Continuation<Any?>, if (variant in 0..9) variant else 10) as Continuation<Unit>
    }

    override fun invoke(value: Any?, value1: Any?): Any? {
        val scope = value as CoroutineScope
        val continuation = value1 as Continuation<Any?>
        val created = create(scope, continuation)
        return (created as ValueSyncContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(value: Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                // A failed Result is rethrown here before any state is read.
                value.getOrThrow()
                val state = targetState
                if (state.value != null) {
                    // Resumes with label 1 once the timer call completes
                    label = 1
                    // If scrollToItem suspends, this returns COROUTINE_SUSPENDED and the block
                    // later resumes at label 1; if it finishes at once, execution falls through to
                    // return Unit.
                    if (suspend { timer.scrollToItem(0) }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) == suspended) {
                        return suspended
                    }
                } else {
                    // No target value yet: take it over from the source
                    state.value = sourceState.value as Int?
                }
            }
            1 -> {
                // Rethrows a failure from the scroll, while a successful resume ends with Unit.
                value.getOrThrow()
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return Unit
    }
}
