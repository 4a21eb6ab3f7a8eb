/*
 * Drives a float value to zero one frame at a time on the coroutine context's frame clock, calling
 * afterFrame after every frame. The loop runs until the value's magnitude drops below 0.01, or for
 * a single frame when animations are scaled to zero. A last frame through CallbackDispatcher then
 * runs unless the value is exactly zero. isAnimating rejects overlapping calls, and the finally
 * block resets the timing state so the next call starts fresh.
 */
package app.ui2

import animation.FloatVector
import animation.VectorConverters
import app.coroutines.CallbackDispatcher
import coroutines.FrameEndCallback
import motion.DurationScale
import motion.MotionKeys
import app.dispatch.ComposerUtils
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import androidx.compose.animation.core.AnimationSpec

class ZeroAnimator(
    animationSpec: AnimationSpec<Float>
) {
    companion object {
        @JvmField
        val ZERO_VALUE = FloatVector(0f)
    }

    @JvmField
    var isAnimating = false
    @JvmField
    var value = 0f
    @JvmField
    val spec = animationSpec.vectorize(VectorConverters.FLOAT)
    @JvmField
    var startTime: Long = Long.MIN_VALUE
    @JvmField
    var offset = ZERO_VALUE

    suspend fun animateToZero(
        onFrame: FrameDeltaCallback,
        afterFrame: FrameEndCallback
    ) {
        if (isAnimating) {
            throw IllegalStateException("animateToZero called while previous animation is running")
        }
        val durationScale = coroutineContext[MotionKeys.DURATION_SCALE] as DurationScale?
        val scale = durationScale?.scaleFactor() ?: 1.0f
        isAnimating = true

        try {
            while (true) {
                // The check comes before any frame, so a value already under 0.01 skips straight
                // to the final step.
                if (abs(value) < 0.01f) break

                ComposerUtils.monotonicFrameClock(coroutineContext).withFrameNanos(FrameStep(this, scale, onFrame))
                afterFrame.invoke()

                // With animations turned off a single frame is enough
                if (scale == 0.0f) break
            }

            // A value that is small but not zero, such as 0.004, still gets the final frame; so
            // does a large value left by the zero-scale break.
            if (abs(value) == 0.0f) return
            ComposerUtils.monotonicFrameClock(coroutineContext).withFrameNanos(CallbackDispatcher(11, this, onFrame))
            afterFrame.invoke()
        } finally {
            // Resetting in finally also covers cancellation, so a cancelled run does not block the
            // next call.
            startTime = Long.MIN_VALUE
            offset = ZERO_VALUE
            isAnimating = false
        }
    }
}
