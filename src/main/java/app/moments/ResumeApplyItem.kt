// SuspendLambda and throwOnFailure are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.moments

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.player.PlayButtonState
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

/**
 * Runs ApplyItemUpdate for the fixed item each time the host reaches RESUMED. The update is
 * cancelled when the host drops below RESUMED. Because item never changes, each resume applies the
 * same PlayButtonState again.
 */
class ResumeApplyItem(
    val host: MomentsFragment,
    val item: PlayButtonState,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Any?, Any?> {
        var label = 0

        override fun create(completion: Continuation<*>): Continuation<Unit> = 
            ResumeApplyItem(host, item, completion as Continuation<Any?>)
        
        override fun invoke(p1: Any?): Any? {
            return ResumeApplyItem(host, item, p1 as Continuation<Any?>).invokeSuspend(Result.success(Unit))
        }

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        val matchResult = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                p1.throwOnFailure()
                // Built with a null completion. repeatOnLifecycle calls it as a function on each
                // launch, and invoke creates a new instance each time.
                val anon = ApplyItemUpdate(host, item, null)
                // Set before suspending so that the resume after repeatOnLifecycle returns, once
                // the host is destroyed, lands in branch 1.
                label = 1
                val repeat = LifecycleOwner::repeatOnLifecycle as (LifecycleOwner, Lifecycle.State, Any?, Continuation<Any?>) -> Any?
                if (repeat(host, Lifecycle.State.RESUMED, anon, this) == matchResult) {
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
