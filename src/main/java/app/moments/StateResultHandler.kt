// SuspendLambda and throwOnFailure are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.moments

import app.player.PlayerState
import content.show.PlayableItem
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

/**
 * Handles one PlayerState. Only ReadyToPrepareUIFor leads to work: it calls host.prepareUi with
 * the state's playable. Initial and ReadyToPlay end at once with Unit. ObserveResultState feeds it
 * through collectLatest, so a newer state can cancel a prepareUi that has not finished.
 */
class StateResultHandler(
    val host: MomentsFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
        /**
         * Resume point: 0 before the first step, 1 after prepareUi suspended. Any other value
         * makes invokeSuspend throw.
         */
        var label = 0
        /**
         * The PlayerState this instance handles. create and invoke store the argument here before
         * invokeSuspend reads it.
         */
        var value: Any? = null
        
        override fun create(p1: Any?, completion: Continuation<*>): Continuation<Unit> {
            val instance = StateResultHandler(host, completion as Continuation<Any?>)
            instance.value = p1
            return instance
        }
        
        override fun invoke(p1: Any?, p2: Any?): Any? {
            // An argument that is not a PlayerState throws ClassCastException before any instance
            // is built.
            val state = p1 as PlayerState
            val instance = StateResultHandler(host, p2 as Continuation<Any?>)
            instance.value = state
            return instance.invokeSuspend(Result.success(Unit))
        }

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        val matchResult = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                p1.throwOnFailure()
                // The when covers Initial, ReadyToPrepareUIFor and ReadyToPlay. Any other
                // PlayerState falls through to Unit with no action.
                when (val state = value as PlayerState) {
                    is PlayerState.Initial -> { }
                    is PlayerState.ReadyToPrepareUIFor -> {
                        val playable = state.playable
                        // Set before the call so that a resume lands in branch 1. If prepareUi
                        // returns without suspending, control falls through to Unit.
                        label = 1
                        if ((host::prepareUi as (PlayableItem, Continuation<Any?>) -> Any?)(playable, this) == matchResult) {
                            return matchResult
                        }
                    }
                    is PlayerState.ReadyToPlay -> { }
                }
            }
            1 -> {
                // Once prepareUi resumes, only a failure is rethrown. Otherwise the handler ends
                // with Unit.
                p1.throwOnFailure()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
