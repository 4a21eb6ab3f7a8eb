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
 * Runs BlockInteractionToggle with the enabled flag each time the host is at least STARTED; the flag is fixed
 * for this instance's lifetime.
 */
class StartWithFlag(
    val host: MomentsFragment,
    val enabled: Boolean,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Any?, Any?> {
        /**
         * Resume point: 0 before repeatOnLifecycle is called, 1 after it suspended. Any other
         * value makes invokeSuspend throw.
         */
        var label = 0

        override fun create(completion: Continuation<*>): Continuation<Unit> {
            return StartWithFlag(host, enabled, completion as Continuation<Any?>)
        }
        
        override fun invoke(p1: Any?): Any? {
            // Each call builds a new instance, so several callers never share a label.
            return StartWithFlag(host, enabled, p1 as Continuation<Any?>).invokeSuspend(Result.success(Unit))
        }

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        val matchResult = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                p1.throwOnFailure()
                // Builds a new BlockInteractionToggle on each launch and calls it with enabled.
                // That call returns without suspending, so each entry to STARTED shows or hides
                // the view once and the block ends. repeatOnLifecycle then waits for the next
                // entry to STARTED instead of returning.
                val syncSlider: suspend CoroutineScope.() -> Unit = { (BlockInteractionToggle(host, null) as suspend (Boolean) -> Unit)(enabled) }
                label = 1
                // repeatOnLifecycle returns only when the host is destroyed, and control then
                // resumes in branch 1.
                val repeat = LifecycleOwner::repeatOnLifecycle as (LifecycleOwner, Lifecycle.State, Any?, Continuation<Any?>) -> Any?
                if (repeat(host, Lifecycle.State.STARTED, syncSlider, this) == matchResult) {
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
