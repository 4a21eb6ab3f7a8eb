// SuspendLambda and throwOnFailure are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.moments

import app.player.PlayButtonState
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

/**
 * Suspending action that sends the stored PlayButtonState to the player adapter for the page now
 * shown in the view pager. host and item are fixed for each instance, and create and invoke copy
 * them into every new instance. ResumeApplyItem runs it each time the host reaches RESUMED.
 */
class ApplyItemUpdate(
    val host: MomentsFragment,
    val item: PlayButtonState,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
        /**
         * Resume point: 0 before the first step, 1 after setPlayButtonState suspended. Any other
         * value makes invokeSuspend throw.
         */
        var label = 0

        override fun create(p1: Any?, completion: Continuation<*>): Continuation<Unit> = 
            ApplyItemUpdate(host, item, completion as Continuation<Any?>)
        
        override fun invoke(p1: Any?, p2: Any?): Any? {
            // Each call builds a new instance with its own label. That lets one instance built
            // with a null completion be called many times.
            return ApplyItemUpdate(host, item, p2 as Continuation<Any?>).invokeSuspend(Result.success(Unit))
        }

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        val matchResult = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                p1.throwOnFailure()
                // If the host is not ready or has no adapter, the step ends with Unit and nothing
                // is sent.
                if (host.isReady()) {
                    val adapter = host.playerAdapter
                    if (adapter != null) {
                        // The index is read at call time, so the item goes to whichever page is
                        // current when the host resumes.
                        val index = host.binding.viewPager.currentItem
                        label = 1
                        // label is set before the call so that a later resume lands in branch 1.
                        // If the call returns without suspending, control falls through to Unit.
                        if ((adapter::setPlayButtonState as (PlayButtonState, Int, Continuation<Any?>) -> Any?)(item, index, this) == matchResult) {
                            return matchResult
                        }
                    }
                }
            }
            1 -> {
                p1.throwOnFailure()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
