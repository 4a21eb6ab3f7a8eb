// SuspendLambda and throwOnFailure are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.moments

import app.moments.analytics.MomentsPlayerViewModel
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects viewModel.isUserInteractionBlocked with collectLatest and passes each Boolean to
 * BlockInteractionToggle. StartObserveBlock runs it inside a STARTED block, so collection stops
 * when the host stops and starts again on the next start.
 */
class ObserveBlockState(
    val host: MomentsFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
        var label = 0

        override fun create(p1: Any?, completion: Continuation<*>): Continuation<Unit> = 
            ObserveBlockState(host, completion as Continuation<Any?>)
        
        override fun invoke(p1: Any?, p2: Any?): Any? {
            return ObserveBlockState(host, p2 as Continuation<Any?>).invokeSuspend(Result.success(Unit))
        }

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        val matchResult = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                p1.throwOnFailure()
                // Throws ClassCastException if the host's viewModel is not a
                // MomentsPlayerViewModel.
                val viewModel = host.viewModel as MomentsPlayerViewModel
                // The null completion means this object is used only as a function. Each value
                // calls its invoke, which builds a new instance that holds that value.
                val collector = BlockInteractionToggle(host, null)
                label = 1
                // collectLatest cancels the action for an older value when a newer one arrives.
                // BlockInteractionToggle has no suspension point, so a show or hide it has begun
                // runs to its end.
                val collectLatest: suspend (Flow<Boolean>, suspend (Boolean) -> Unit) -> Unit = { flow, action -> flow.collectLatest(action) }
                @Suppress("UNCHECKED_CAST")
                if ((collectLatest as (Any?, Any?, Continuation<Any?>) -> Any?)(viewModel.isUserInteractionBlocked, collector, this) == matchResult) {
                    return matchResult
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
