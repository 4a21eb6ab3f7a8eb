package app.navigation2

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat

/**
 * The title with its subtitle after two spaces, the title cut with "..." so that both fit the
 * view's width (EllipsizedTextUpdater's rule); the view must be measured.
 */
fun TextView.setEllipsizedTitle(title: String, subtitle: String, subtitleColorRes: Int, subtitleSizeRes: Int) =
    EllipsizedTextUpdater(this, this, title, subtitle, subtitleColorRes, subtitleSizeRes).run()

/** The font of [fontResId] where one is given and found, else [defaultTypeface] where given. */
fun TextView.setTypefaceFromResource(fontResId: Int?, defaultTypeface: Typeface? = null) {
    val font = fontResId?.let {
        try {
            ResourcesCompat.getFont(context, it)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }
    (font ?: defaultTypeface)?.let { typeface = it }
}

/**
 * A press on the view: [onPressDown] on touch, [onLongPress] once it is held [longPressDelayMs],
 * else [onClick] on release; [onPressUp] when the touch ends or is cancelled.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.setTouchGestureListener(
    longPressDelayMs: Int,
    onLongPress: () -> Unit,
    onClick: () -> Unit,
    onPressDown: () -> Unit,
    onPressUp: () -> Unit,
) {
    val handler = Handler(Looper.getMainLooper())
    var longPressed = false
    val longPress = Runnable {
        longPressed = true
        onLongPress()
    }
    setOnTouchListener { _, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                longPressed = false
                onPressDown()
                handler.postDelayed(longPress, longPressDelayMs.toLong())
            }
            MotionEvent.ACTION_UP -> {
                handler.removeCallbacks(longPress)
                if (!longPressed) onClick()
                onPressUp()
            }
            MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacks(longPress)
                onPressUp()
            }
        }
        true
    }
}
