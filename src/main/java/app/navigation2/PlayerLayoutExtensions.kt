package app.navigation2

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import kotlin.math.abs

/**
 * Puts this view's end against the view [anchorId] of its ConstraintLayout: before it when the
 * anchor is another button, aligned with its end when the anchor is a row (a ViewGroup).
 */
fun View.constrainHorizontallyTo(anchorId: Int) = updateLayoutParams<ConstraintLayout.LayoutParams> {
    val anchorIsRow = (parent as? View)?.findViewById<View>(anchorId) is ViewGroup
    endToStart = if (anchorIsRow) ConstraintLayout.LayoutParams.UNSET else anchorId
    endToEnd = if (anchorIsRow) anchorId else ConstraintLayout.LayoutParams.UNSET
}

/** Centres this view vertically in [anchorId] when that is its parent, else puts it below [anchorId]. */
fun View.constrainVerticallyTo(anchorId: Int) = updateLayoutParams<ConstraintLayout.LayoutParams> {
    val isParent = (parent as? View)?.id == anchorId
    topToBottom = if (isParent) ConstraintLayout.LayoutParams.UNSET else anchorId
    topToTop = if (isParent) anchorId else ConstraintLayout.LayoutParams.UNSET
    bottomToBottom = if (isParent) anchorId else ConstraintLayout.LayoutParams.UNSET
}

/** The call to action's growth: it swells and settles a little larger. */
fun View.animateGrowth() {
    animate().cancel()
    animate().scaleX(GROWN).scaleY(GROWN).setDuration(GROWTH_MS).start()
}

/** The call to action's icon grows with it and rises by a fifth of its height. */
fun View.animateGrowthAndTranslation() {
    animate().cancel()
    animate().scaleX(GROWN).scaleY(GROWN).translationY(-height / 5f).setDuration(GROWTH_MS).start()
}

/**
 * A story page's tap areas on [view]: a tap (a touch that moves less than [threshold] px) in the
 * start [startFraction] of its width calls [onStart], in the end [endFraction] [onEnd] (mirrored
 * in right-to-left layouts unless [reversed]; EdgeTapHandler's rule). A touch pauses ([onPause]) and
 * its release resumes ([onResume]); a long press calls [onLongPress]; a drag beyond [threshold]
 * calls [onDragStart] and, on release, [onDragEnd].
 */
@SuppressLint("ClickableViewAccessibility")
fun setTapAreas(
    view: View,
    threshold: Int,
    startFraction: Float,
    endFraction: Float,
    reversed: Boolean,
    onStart: () -> Unit,
    onEnd: () -> Unit,
    onPause: () -> Unit,
    onLongPress: () -> Unit,
    onResume: () -> Unit,
    onDragStart: () -> Unit,
    onDragEnd: () -> Unit,
) {
    val taps = EdgeTapHandler(view, reversed, startFraction, onStart, endFraction, onEnd)
    val longPress = Runnable { onLongPress() }
    var downX = 0f
    var downY = 0f
    var dragging = false
    view.setOnTouchListener { _, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                dragging = false
                onPause()
                view.postDelayed(longPress, LONG_PRESS_MS)
            }
            MotionEvent.ACTION_MOVE -> if (!dragging && (abs(event.x - downX) > threshold || abs(event.y - downY) > threshold)) {
                dragging = true
                view.removeCallbacks(longPress)
                onDragStart()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                view.removeCallbacks(longPress)
                val quick = event.eventTime - event.downTime < LONG_PRESS_MS
                if (dragging) onDragEnd()
                onResume()
                if (!dragging && quick && event.actionMasked == MotionEvent.ACTION_UP) taps(event)
            }
        }
        true
    }
}

private const val GROWN = 1.1f
private const val GROWTH_MS = 300L
private const val LONG_PRESS_MS = 500L
