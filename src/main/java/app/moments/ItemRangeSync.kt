// SuspendLambda and throwOnFailure are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.moments

import app.moments.MomentsBinding
import kotlin.Unit
import kotlin.Pair
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

/**
 * Takes a Pair of numbers and, when the host is ready, makes two adapter calls for the current
 * page in order: updateSeekBar with start and end, then updateCaptions with start only. For
 * Pair(1000, 5000) on page 2 that is updateSeekBar(2, 1000, 5000) followed by updateCaptions(2,
 * 1000).
 */
class ItemRangeSync(
    val host: MomentsFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
        // Kept across the first suspension so the second adapter call can resume with them
        var owner: MomentsFragment? = null
        var binding: MomentsBinding? = null
        /**
         * Only start is needed by the second call, so end is not saved across the suspension.
         */
        var startTime: Long = 0L
        /**
         * Resume point: 0 on the first run, 1 after updateSeekBar suspended, 2 after
         * updateCaptions suspended.
         */
        var label = 0
        /**
         * Holds the Pair until step 0 reads it. After that it is overwritten with the binding.
         */
        var payload: Any? = null
        
        override fun create(p1: Any?, completion: Continuation<*>): Continuation<Unit> {
            val instance = ItemRangeSync(host, completion as Continuation<Any?>)
            instance.payload = p1
            return instance
        }
        
        override fun invoke(p1: Any?, p2: Any?): Any? {
            // Anything other than a Pair throws here. Both elements must be Numbers, or step 0
            // throws.
            val targetPayload = p1 as Pair<*, *>
            val instance = ItemRangeSync(host, p2 as Continuation<Any?>)
            instance.payload = targetPayload
            return instance.invokeSuspend(Result.success(Unit))
        }

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        val matchResult = COROUTINE_SUSPENDED
        val start: Long
        val fragment: MomentsFragment
        val currentBinding: MomentsBinding
        when (label) {
            0 -> {
                p1.throwOnFailure()
                val pair = payload as Pair<*, *>
                // toLong on Number accepts Int and Long elements alike.
                start = (pair.first as Number).toLong()
                val end = (pair.second as Number).toLong()
                
                fragment = host
                currentBinding = fragment.binding
                
                // If the host is not ready, neither adapter call is made.
                if (!fragment.isReady()) return Unit
                
                val adapter = fragment.playerAdapter
                // With no adapter, the seek bar call is skipped, but control still reaches the
                // captions step. That step reads playerAdapter again.
                if (adapter != null) {
                    val index = currentBinding.viewPager.currentItem
                    payload = currentBinding
                    owner = fragment
                    binding = currentBinding
                    startTime = start
                    label = 1
                    // If updateSeekBar returns without suspending, control goes straight on to
                    // updateCaptions with the same locals.
                    if ((adapter::updateSeekBar as (Int, Long, Long, Continuation<Any?>) -> Any?)(index, start, end, this) == matchResult) return matchResult
                }
            }
            1 -> {
                start = startTime
                // Restores the locals saved before the suspension. The !! cannot fail, because
                // branch 0 sets both before label = 1.
                currentBinding = binding!!
                fragment = owner!!
                p1.throwOnFailure()
            }
            2 -> {
                p1.throwOnFailure()
                // Nothing is left to do after updateCaptions resumes.
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val adapter2 = fragment.playerAdapter
        if (adapter2 != null) {
            // currentItem is read again, so if the page changed during the first suspension,
            // captions go to the new page.
            val index2 = currentBinding.viewPager.currentItem
            payload = currentBinding
            // Cleared before the second suspension, since state 2 needs none of them.
            owner = null
            binding = null
            label = 2
            if ((adapter2::updateCaptions as (Int, Long, Continuation<Any?>) -> Any?)(index2, start, this) == matchResult) return matchResult
        }
        return Unit
    }
}
