// SuspendLambda and throwOnFailure are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.moments

import app.navigation2.AnimationHelper
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

/**
 * Handles one Boolean. true shows the blazeMomentsBlockUserInteraction view and gives it a click
 * listener; false hides it. There is no suspension point, so the work finishes in one step and no
 * label is kept.
 */
class BlockInteractionToggle(
    val host: MomentsFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
        /**
         * The value this instance handles. create and invoke store the argument here before
         * invokeSuspend reads it.
         */
        var enabled: Boolean = false
        
        override fun create(p1: Any?, completion: Continuation<*>): Continuation<Unit> {
            val instance = BlockInteractionToggle(host, completion as Continuation<Any?>)
            instance.enabled = p1 as Boolean
            return instance
        }
        
        override fun invoke(p1: Any?, p2: Any?): Any? {
            // An argument that is not a Boolean throws ClassCastException before any instance is
            // built.
            val p1Boolean = p1 as Boolean
            val instance = BlockInteractionToggle(host, p2 as Continuation<Any?>)
            instance.enabled = p1Boolean
            return instance.invokeSuspend(Result.success(Unit))
        }

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        val matchResult = COROUTINE_SUSPENDED
        p1.throwOnFailure()
        val isEnabled = enabled
        val binding = host.binding
        if (isEnabled) {
            AnimationHelper.show(binding.blazeMomentsBlockUserInteraction)
            // Setting a click listener also makes the view clickable, so while it is shown it
            // takes taps before the views under it.
            binding.blazeMomentsBlockUserInteraction.setOnClickListener(NoOpClickListener())
        } else {
            // The listener set in the true branch stays on the hidden view. The next true call
            // sets a new one.
            AnimationHelper.hide(binding.blazeMomentsBlockUserInteraction)
        }
        return Unit
    }
}
