// SuspendLambda and throwOnFailure are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.moments

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

/**
 * Runs ConfigCollector(host).collect() under repeatOnLifecycle at STARTED. The block is cancelled
 * when the host drops below STARTED and launched again when it returns to STARTED.
 * repeatOnLifecycle itself returns only when the host is destroyed.
 */
class LaunchOnStartBlock(
    val host: MomentsFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Any?, Any?> {
        var label = 0

        override fun create(completion: Continuation<*>): Continuation<Unit> = 
            LaunchOnStartBlock(host, completion as Continuation<Any?>)
        
        override fun invoke(p1: Any?): Any? {
            return LaunchOnStartBlock(host, p1 as Continuation<Any?>).invokeSuspend(Result.success(Unit))
        }

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        val matchResult = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                p1.throwOnFailure()
                // The lambda builds a new ConfigCollector on every launch, so each start gets its
                // own instance.
                val anon: suspend CoroutineScope.() -> Unit = { ConfigCollector(host).collect() }
                // Set before the suspending call so that the resume after repeatOnLifecycle
                // returns lands in branch 1.
                label = 1
                val repeat = LifecycleOwner::repeatOnLifecycle as (LifecycleOwner, Lifecycle.State, Any?, Continuation<Any?>) -> Any?
                if (repeat(host, Lifecycle.State.STARTED, anon, this) == matchResult) {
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
