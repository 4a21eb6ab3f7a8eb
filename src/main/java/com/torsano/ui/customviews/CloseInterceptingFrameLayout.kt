/*
 * Frame layout that passes each intercepted event through a gesture detector and claims the touch
 * stream once a downward scroll is seen. onScroll raises interceptClose, and onInterceptTouchEvent
 * then returns true once and lowers the flag.
 */
package com.torsano.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat

internal class CloseInterceptingFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    GestureDetector.OnGestureListener {

    private val gestureDetector = GestureDetectorCompat(context, this).apply {
        setIsLongpressEnabled(false)
    }
    var interceptClose = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(ev)
        // The detector runs first, so a downward scroll found in this same event is returned at
        // once, and the flag is reset for the next gesture.
        val wasIntercepting = interceptClose
        if (interceptClose) {
            interceptClose = false
        }
        return wasIntercepting
    }

    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // distanceY is the previous y minus the current y, so a negative value means the finger
        // moved down.
        if (distanceY < 0) {
            //Swipe down
            interceptClose = true
        }
        return true
    }

    override fun onLongPress(e: MotionEvent) {
    }

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }
}
