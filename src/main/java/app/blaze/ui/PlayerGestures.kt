/*
 * Installs one GestureDetector on the view through a touch listener, and keeps the tap-run state
 * in three locals that the detector callbacks and the listener share. A double tap starts a run,
 * and later quick taps on a side extend it. The confirmed-tap callback ends the run. The listener
 * itself sees the long-press release, because the detector reports only the press.
 */
package app.blaze.ui

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * The videos page's taps: a double tap in the start part of [view] ([startFraction] of its width)
 * calls [onStartTaps], in the end part ([endFraction]) [onEndTaps]; each further quick tap there
 * calls it again, up to [maxTaps] taps. A single tap, a long press and its release, and a swipe up
 * or down call the other actions.
 */
@SuppressLint("ClickableViewAccessibility")
internal fun detectPlayerTaps(
    view: View,
    maxTaps: Int,
    startFraction: Float,
    endFraction: Float,
    doubleTapEnabled: Boolean,
    onStartTaps: () -> Any?,
    onEndTaps: () -> Any?,
    onSingleTap: () -> Any?,
    onLongPress: () -> Any?,
    onLongPressEnd: () -> Any?,
    onSwipeUp: () -> Any?,
    onSwipeDown: () -> Any?,
) {
    var taps = 0
    var lastTapAt = 0L
    var longPressed = false
    // Maps an x to a side. With width 1000, startFraction 0.3 and endFraction 0.25, an x below 300
    // is the start part and an x above 750 is the end part. The middle returns null, and a tap
    // there does nothing.
    fun regionAction(x: Float): (() -> Any?)? = when {
        x < view.width * startFraction -> onStartTaps
        x > view.width * (1f - endFraction) -> onEndTaps
        else -> null
    }
    val detector = GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true
        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (!doubleTapEnabled) return false
            val action = regionAction(e.x) ?: return false
            taps = 2
            lastTapAt = SystemClock.uptimeMillis()
            action()
            return true
        }
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val now = SystemClock.uptimeMillis()
            val action = regionAction(e.x)
            // With maxTaps 4, the double tap sets taps to 2. The next two quick taps make 3 and 4,
            // and each calls the action again. A fifth tap is ignored. A tap in the middle or
            // after the timeout neither counts nor resets the run.
            if (taps >= 2 && action != null && now - lastTapAt < ViewConfiguration.getDoubleTapTimeout() && taps < maxTaps) {
                taps++
                lastTapAt = now
                action()
            }
            return false
        }
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // A confirmed tap that ends a recent run is swallowed, so it is not also taken as a
            // single tap. taps is reset in both cases.
            val inTapRun = taps >= 2 && SystemClock.uptimeMillis() - lastTapAt < ViewConfiguration.getDoubleTapTimeout()
            taps = 0
            if (inTapRun) return true
            onSingleTap()
            return true
        }
        override fun onLongPress(e: MotionEvent) {
            longPressed = true
            onLongPress()
        }
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (e1 == null || Math.abs(velocityY) <= Math.abs(velocityX)) return false
            // Screen y grows downward, so an end point above the start point is a swipe up.
            if (e2.y < e1.y) onSwipeUp() else onSwipeDown()
            return true
        }
    })
    view.setOnTouchListener { _, event ->
        val handled = detector.onTouchEvent(event)
        if (longPressed && (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL)) {
            longPressed = false
            onLongPressEnd()
        }
        handled
    }
}
