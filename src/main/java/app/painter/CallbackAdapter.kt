package app.painter

import android.graphics.drawable.Drawable
import androidx.compose.ui.geometry.Size

// Kind 0 serves a DrawablePainter through the main handler; any other kind forwards to the Drawable it wraps.
internal class CallbackAdapter(
    val kind: Int,
    val target: Any
) : Drawable.Callback {
    /**
     * Kind 0 requires a DrawablePainter target and any other kind a Drawable; a mismatch fails
     * the cast with ClassCastException.
     */
    override fun invalidateDrawable(drawable: Drawable) {
        when (kind) {
            0 -> {
                val p = target as DrawablePainter
                // Bump the counter so the painter redraws, then refresh the intrinsic size.
                p.invalidateCount.value = p.invalidateCount.value + 1
                // Reads the painter's own drawable, not the argument, so the size tracks the
                // drawable the painter draws.
                val current = p.drawable
                // A negative intrinsic dimension means the drawable has no intrinsic size, so the
                // painter reports Unspecified.
                p.size.value = if (current.intrinsicWidth >= 0 && current.intrinsicHeight >= 0) {
                    Size(current.intrinsicWidth.toFloat(), current.intrinsicHeight.toFloat())
                } else {
                    Size.Unspecified
                }
            }
            else -> {
                (target as Drawable).invalidateSelf()
            }
        }
    }

    override fun scheduleDrawable(drawable: Drawable, runnable: Runnable, delayTime: Long) {
        when (kind) {
            0 -> {
                // delayTime is an absolute uptime-based moment, so postAtTime is used, not
                // postDelayed.
                mainHandler.postAtTime(runnable, delayTime)
            }
            else -> {
                (target as Drawable).scheduleSelf(runnable, delayTime)
            }
        }
    }

    override fun unscheduleDrawable(drawable: Drawable, runnable: Runnable) {
        when (kind) {
            0 -> {
                // Removes every pending post of this runnable on mainHandler.
                mainHandler.removeCallbacks(runnable)
            }
            else -> {
                (target as Drawable).unscheduleSelf(runnable)
            }
        }
    }
}
