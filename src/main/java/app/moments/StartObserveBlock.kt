// SuspendLambda and throwOnFailure are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.moments

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

/**
 * Runs ObserveBlockState under repeatOnLifecycle at STARTED. Collection of
 * isUserInteractionBlocked is launched on each start and cancelled on each stop. repeatOnLifecycle
 * returns only when the host is destroyed.
 */
class StartObserveBlock(
    val host: MomentsFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Any?, Any?> {
        var label = 0

        override fun create(completion: Continuation<*>): Continuation<Unit> = 
            StartObserveBlock(host, completion as Continuation<Any?>)
        
        override fun invoke(p1: Any?): Any? {
            return StartObserveBlock(host, p1 as Continuation<Any?>).invokeSuspend(Result.success(Unit))
        }

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        val matchResult = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                p1.throwOnFailure()
                // Built with a null completion. Each launch calls its invoke, which creates a new
                // instance with its own label.
                val block = ObserveBlockState(host, null)
                // Set before suspending so that the final resume lands in branch 1.
                label = 1
                val repeat = LifecycleOwner::repeatOnLifecycle as (LifecycleOwner, Lifecycle.State, Any?, Continuation<Any?>) -> Any?
                if (repeat(host, Lifecycle.State.STARTED, block, this) == matchResult) {
                    return matchResult
                }
            }
            1 -> {
                // On resume, only a failure is rethrown. Otherwise the coroutine ends with Unit.
                p1.throwOnFailure()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
