/*
 * Acts as a continuation whose context and caller frames come from the frames array of a shared
 * ContinuationStack, read downward from top, while resumeWith hands each outcome back to that
 * stack.
 */
package app.runtime

import b20.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class FrameContinuation(
    @JvmField val stack: ContinuationStack
) : Continuation<Any?>, CoroutineStackFrame {

    /**
     * Int.MIN_VALUE means no walk is in progress, so the next callerFrame call starts at
     * stack.top.
     */
    @JvmField
    var index: Int = Int.MIN_VALUE

    /**
     * Returns the nearest slot that is non-null and not this object, or throws "Not started".
     */
    override val context: CoroutineContext
        get() {
            val stack = stack
            val f = stack.frames
            var idx = stack.top
            var m = f.get(idx)
            if (m != this) {
                if (m != null) return m.context
            }
            idx--
            while (true) {
                if (idx < 0) break
                val startIdx = idx - 1
                val m = f.get(idx)
                if (m != this) {
                    if (m != null) return m.context
                }
                idx = startIdx
            }
            throw IllegalStateException("Not started")
        }

    /**
     * Each call returns the slot at index and moves index down by one. A null slot returns
     * FrameMarkers.empty without moving. Below 0, the call returns null and resets the cursor.
     */
    override val callerFrame: CoroutineStackFrame?
        get() {
            var frame: Continuation<*>? = FrameMarkers.empty
            if (index == Int.MIN_VALUE) {
                index = stack.top
            }
            if (index < 0) {
                index = Int.MIN_VALUE
                frame = null
            } else {
                try {
                    val p = stack.frames.get(index)
                    if (p != null) {
                        index--
                        frame = p
                    }
                } catch (e: Throwable) {
                    // keeps the marker frame when the slot cannot be read
                }
            }
            return frame as? CoroutineStackFrame
        }

    /**
     * The success value is dropped; only failures pass their exception on.
     */
    override fun resumeWith(result: Result<Any?>) {
        if (result.isFailure) {
            val f = result.exceptionOrNull()!!
            this.stack.resume(Result.failure(f))
        } else {
            this.stack.complete(false)
        }
    }
}
