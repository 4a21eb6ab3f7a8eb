/*
 * Lets Compose draw an Android Drawable as a Painter and keeps it animated while the painter is
 * remembered. A drawable invalidation reaches CallbackAdapter, which bumps invalidateCount and
 * refreshes size. Because onDraw reads invalidateCount, that change schedules a redraw, and
 * intrinsicSize follows size. onRemembered attaches the callback and starts animation, and
 * onForgotten or onAbandoned undoes both.
 */
package app.painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/** The main thread's handler, on which the painter's drawable schedules its frames (CallbackAdapter). */
internal val mainHandler: Handler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

internal class DrawablePainter(
    val drawable: Drawable
) : Painter(), RememberObserver {

    /**
     * Its value has no meaning beyond change: each increment from CallbackAdapter invalidates any
     * drawing that read it.
     */
    val invalidateCount: MutableState<Int> = mutableStateOf(0)

    /**
     * A negative intrinsic width or height, as for a drawable with no natural size, gives
     * Size.Unspecified.
     */
    val size: MutableState<Size> = mutableStateOf(
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            Size.Unspecified
        }
    )

    /**
     * Kept as a field because a Drawable holds its callback only weakly. It is created on the
     * first onRemembered.
     */
    val callback: Lazy<Drawable.Callback> = lazy { CallbackAdapter(0, this) }

    init {
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override val intrinsicSize: Size
        get() = size.value

    override fun DrawScope.onDraw() {
        val canvas = drawContext.canvas
        // Reading the counter makes every invalidation of the drawable trigger a redraw.
        invalidateCount.value
        // Bounds follow the draw area on each frame, so a 100.4 by 50.6 area gives bounds of 100
        // by 51.
        drawable.setBounds(0, 0, this.size.width.roundToInt(), this.size.height.roundToInt())
        try {
            canvas.save()
            drawable.draw(canvas.nativeCanvas)
        } finally {
            canvas.restore()
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps 0..1 to 0..255 with rounding, so 0.5 becomes 128. The coercion keeps out-of-range
        // alpha valid.
        drawable.setAlpha((alpha * 255).roundToInt().coerceIn(0, 255))
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.setColorFilter(colorFilter?.asAndroidColorFilter())
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        drawable.setLayoutDirection(when (layoutDirection) {
            LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
            LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
        })
        return true
    }

    override fun onRemembered() {
        drawable.setCallback(callback.value)
        drawable.setVisible(true, true)
        if (drawable is Animatable) {
            (drawable as Animatable).start()
        }
    }

    override fun onForgotten() {
        if (drawable is Animatable) {
            (drawable as Animatable).stop()
        }
        drawable.setVisible(false, false)
        // Clearing the callback last stops further invalidations from reaching this painter after
        // it leaves composition.
        drawable.setCallback(null)
    }

    override fun onAbandoned() {
        onForgotten()
    }
}
