/*
 * Shows a description collapsed to two ellipsized lines that a tap toggles to an expanded view of
 * up to ten lines, which scrolls inside itself. Every touch goes from onTouchEvent to a
 * GestureDetector with this view as its listener. onSingleTapUp either fires a tapped
 * ClickableSpan or flips expandState's isDescriptionExpanded and calls updateExpansion. onDown and
 * onScroll decide whether the parent may intercept the drag, and onScrollChanged writes the scroll
 * fraction back into expandState. fullText and expandState must be set before updateExpansion,
 * which does nothing while expandState is null.
 */
package com.ixsafen.blazesdk.custom_views

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

import app.text.ScrollOnLayoutRunnable

import com.ixsafen.blazesdk.shared.BlazeSDK

import k4.LayoutCallbacks

import kotlin.math.max

import content.show.PlayableItem


internal class BlazeExpandableAndScrollableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BlazeTextView(context, attrs, defStyleAttr), GestureDetector.OnGestureListener {
    private val collapsedMaxLines = 2
    private val expandedMaxLines = 10
    /**
     * Complete text that updateExpansion sets again each time the mode changes.
     */
    internal var fullText: SpannableString? = null
    private var gestureDetector: GestureDetector? = null
    private var isTouching = false
    /**
     * Holds the expanded flag and scroll fraction that this view reads and writes, instead of
     * keeping them in its own fields.
     */
    internal var expandState: PlayableItem? = null
    internal var listener: Function1<Any?, Any?>? = null
    /**
     * Arguments for canScrollVertically: the negative value asks about scrolling toward the top,
     * the positive one toward the bottom.
     */
    private val scrollUpDirection = -1
    private val scrollDownDirection = 1

    companion object {
        /**
         * Serves both as the lower bound of the scrollable height and as the fraction stored when
         * there is nothing to scroll.
         */
        private const val UNSET = 0
    }

    internal fun updateExpansion() {
        expandState?.let {
            if (it.isDescriptionExpanded) {
                // Expanded: the movement method lets TextView scroll its content, and clearing
                // ellipsize lets the full text be laid out.
                movementMethod = ScrollingMovementMethod.getInstance()
                maxLines = expandedMaxLines
                ellipsize = null
                // Restore the previous scroll position once the expanded text is laid out
                LayoutCallbacks.schedule(this, ScrollOnLayoutRunnable(this, this, it.descriptionScrollingPercentage))
            } else {
                movementMethod = null
                maxLines = collapsedMaxLines
                // Collapsed: scroll back to the top so the two visible lines are the start of the
                // text before the end is ellipsized.
                scrollTo(0, 0)
                ellipsize = TextUtils.TruncateAt.END
            }
            // Sets fullText again after the mode settings change; a null fullText leaves the view
            // empty.
            setText(fullText)
        }
    }

    init {
        // A failure here is reported, not thrown, so the view keeps whichever settings were
        // applied before it.
        try {
            maxLines = collapsedMaxLines
            ellipsize = TextUtils.TruncateAt.END
            gestureDetector = GestureDetector(
                context,
                this,
            )
            gestureDetector?.setIsLongpressEnabled(false)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        try {

            // This is used to handle the clickable spans
            val layout = layout
            if (layout != null) {
                val text = text as? Spanned
                if (text != null && (e.action == MotionEvent.ACTION_DOWN || e.action == MotionEvent.ACTION_UP)) {
                    // Converts the touch point to text-layout coordinates, e.g. e.x 120 with 16 px
                    // of left padding and scrollX 0 gives x 104.
                    val x = (e.x.toInt() - totalPaddingLeft + scrollX)
                    val y = (e.y.toInt() - totalPaddingTop + scrollY)
                    val line = layout.getLineForVertical(y)
                    val offset = layout.getOffsetForHorizontal(line, x.toFloat())
                    val clickSpans = text.getSpans(offset, offset, ClickableSpan::class.java)
                    // A tap on a span is consumed without toggling, and the span fires only on
                    // ACTION_UP.
                    if(clickSpans.isNotEmpty()){
                        if(e.action == MotionEvent.ACTION_UP) {
                            clickSpans[0].onClick(this)
                        }
                        return true
                    }
                }
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }

        // Any other tap, including one where the span lookup threw, flips the expanded state.
        expandState?.let {
            it.isDescriptionExpanded = !it.isDescriptionExpanded
        }
        updateExpansion()
        return true
    }

    override fun onDown(e: MotionEvent): Boolean {
        isTouching = true

        try {
            // The view takes the gesture from its parent only when expanded and able to scroll; in
            // every other case the parent may still intercept.
            if (expandState?.isDescriptionExpanded != true) {
                return true
            }
            if (!canScrollVertically(scrollUpDirection) && !canScrollVertically(scrollDownDirection)) {
                return true
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
            return true
        }

        parent.requestDisallowInterceptTouchEvent(true)

        return true
    }
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return true
    }

    override fun onLongPress(e: MotionEvent) {
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {
        // isTouching is cleared after the first onScroll, so only the first scroll step of a
        // gesture decides whether control goes back to the parent.
        if (!isTouching) {
            return true
        }

        val shouldBlock = try {
            // distanceY is the previous position minus the current one, so a negative value means
            // the finger moves down and the content would scroll toward the top.
            val direction = if (distanceY < 0) scrollUpDirection else scrollDownDirection
            canScrollVertically(direction)
        } catch (t: Throwable){
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
            false
        }

        // At the limit in the drag direction the parent may intercept again, e.g. when dragging
        // down while already at the top.
        if (!shouldBlock) {
            parent.requestDisallowInterceptTouchEvent(false)
        }
        
        isTouching = false
        return true
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        layout?.let{
            val layoutHeight = it.height
            // Fraction of the scroll range in use: layout height 600 in a 200 px view gives a
            // range of 400, so scrollY 100 stores 0.25.
            val totalScrollableHeight = max(UNSET, layoutHeight - height)

            expandState?.descriptionScrollingPercentage = if (totalScrollableHeight > 0) {
                scrollY.toFloat() / totalScrollableHeight.toFloat()
            } else {
                UNSET.toFloat()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return try {
            // Clears isTouching when a gesture ends, so a later onScroll without a new onDown does
            // nothing.
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                isTouching = false
            }

            gestureDetector?.onTouchEvent(event)

            // While collapsed the event is consumed without TextView handling, so taps still
            // toggle through the detector but the text cannot scroll; when expanded, TextView's
            // own scroll handling runs.
            val shouldBlockClick = expandState?.isDescriptionExpanded != true

            if (shouldBlockClick) {
                true
            } else {
                super.onTouchEvent(event)
            }
        } catch (t: Throwable){
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
            false
        }
    }

}
