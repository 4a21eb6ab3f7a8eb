/*
 * Drives a bottom sheet inside a CoordinatorLayout between three resting tops (expanded, anchored,
 * collapsed) and two transient states (dragging, settling). onLayoutChild computes the offsets
 * from the parent and sheet heights and places the sheet for the current state. It also creates
 * the ViewDragHelper and stores weak references to the sheet and its first nested-scrolling
 * descendant, so it must run before setState can animate or tryCaptureView can accept the sheet.
 * Direct touches go through the ViewDragHelper and its callback, while scrolls of the inner
 * content are consumed in onNestedPreScroll; both paths end by choosing a target from velocity or
 * position and sliding there with SettleRunnable, one step per animation frame. Every state change
 * passes through setStateInternal, which notifies the optional StateChangeCallback.
 */
package com.pl.rwc.barfinder.map.behavior

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.math.MathUtils
import androidx.core.view.ViewCompat
import androidx.customview.view.AbsSavedState
import androidx.customview.widget.ViewDragHelper
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.max

class PlBottomSheetBehavior<V>(
    context: Context? = null,
    set: AttributeSet? = null
) : CoordinatorLayout.Behavior<V>(context, set) where V : View {

    /**
     * These three are recomputed on each onLayoutChild and stay 0 before it; the offsets are sheet
     * top positions in parent coordinates, with expandedOffset never above collapsedOffset in
     * value terms (expandedOffset <= collapsedOffset).
     */
    private var parentHeight: Int = 0
    private var collapsedOffset: Int = 0
    private var expandedOffset: Int = 0
    /**
     * Set on ACTION_DOWN when the touch starts outside both the sheet and its scrolling content;
     * while set, touches are neither intercepted nor consumed.
     */
    private var ignoreEvents: Boolean = false
    private var viewRef: WeakReference<V>? = null
    /**
     * Pointer that went down on the scrolling content, or -1 after reset; tryCaptureView compares
     * it with the capturing pointer.
     */
    private var activePointerId: Int = 0
    /**
     * Starts as EXPANDED; setState before the first layout only changes this value.
     */
    private var state: State = State.EXPANDED
    private var nestedScrollingChildRef: WeakReference<View>? = null
    private var velocityTracker: VelocityTracker? = null
    /**
     * Y of the last ACTION_DOWN seen by onInterceptTouchEvent, used for the touch-slop checks in
     * both touch handlers.
     */
    private var initialY: Int = 0
    /**
     * True from a DOWN inside the scrolling content until UP or CANCEL; it blocks ViewDragHelper
     * capture so nested scrolling moves the sheet instead.
     */
    private var touchingScrollingChild: Boolean = false
    /**
     * Filled by onNestedPreScroll; onStopNestedScroll settles only if a pre-scroll happened, and
     * it uses the sign of the last dy as the velocity.
     */
    private var nestedScrolled: Boolean = false
    private var lastNestedScrollDy: Int = 0
    private var skipNestedPreScroll: Boolean = false
    private var dragHelper: ViewDragHelper? = null
    private var callback: StateChangeCallback? = null

    fun getState(): State = state

    companion object {
        /**
         * Looks up the behavior installed on a CoordinatorLayout child and throws
         * IllegalArgumentException if the view has other layout params or another behavior. The
         * cast to V is unchecked, so the type argument is not verified.
         */
        fun <V : View> from(view: V): PlBottomSheetBehavior<V> {
            val params = view.layoutParams
            if (params !is CoordinatorLayout.LayoutParams) {
                throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            }
            val behavior = params.behavior
            if (behavior !is PlBottomSheetBehavior<*>) {
                throw IllegalArgumentException(
                    "The view is not associated with BottomSheetBehavior"
                )
            }
            @Suppress("UNCHECKED_CAST")
            return behavior as PlBottomSheetBehavior<V>
        }
    }

    /**
     * Height of the sheet's visible part when collapsed: 20% of the parent height.
     */
    fun getAnchorHeight(): Int {
        // Integer division runs first: parentHeight 1999 gives 19 * 20 = 380, not 399.
        return parentHeight / 100 * 20
    }

    /**
     * Sets the state of the bottom sheet. The bottom sheet will transition to that state with
     * animation.
     *
     * @param state One of [PlBottomSheetBehavior.State.COLLAPSED], [PlBottomSheetBehavior.State.EXPANDED], or
     * [PlBottomSheetBehavior.State.ANCHORED].
     */
    fun setState(state: State) {
        if (state == this.state) {
            return
        }
        // Before the first layout there are no offsets to slide to. Only resting states are stored
        // here (SETTLING and DRAGGING are dropped), and onLayoutChild later places the sheet for
        // them.
        val view = viewRef
        if (view == null) {
            // The view is not laid out yet; modify the state and let onLayoutChild handle it later
            if (state == State.COLLAPSED || state == State.EXPANDED || state == State.ANCHORED) {
                this.state = state
            }
            return
        }
        // Returns without effect if the sheet has been garbage collected.
        val child = view.get() ?: return
        // Start the animation; wait until a pending layout if there is one.
        val parent = child.parent
        // While a layout is pending, the offsets may be stale, so the slide is posted to run after
        // that layout pass.
        if (parent != null && parent.isLayoutRequested && ViewCompat.isAttachedToWindow(child)) {
            child.post { settleToState(child, state) }
        } else {
            settleToState(child, state)
        }
    }

    /**
     * The second argument always evaluates to 0, so the result is the top at which the sheet's
     * bottom meets the parent's bottom, clamped at 0. For example, parent 2000 and sheet 1500 give
     * 500, and a 2400-high sheet gives 0.
     */
    fun getAnchorOffset(child: View): Int = max(
        parentHeight - child.height,
        parentHeight / 100 * 0
    )

    private fun settleToState(child: View, state: State) {
        var top: Int
        when (state) {
            State.COLLAPSED -> {
                top = collapsedOffset
            }
            State.EXPANDED -> {
                top = expandedOffset
            }
            State.ANCHORED -> {
                top = getAnchorOffset(child)
            }
            else -> {
                // SETTLING and DRAGGING are not real targets; they would slide the sheet to the
                // parent's top.
                top = 0
            }
        }
        val dragHelper = dragHelper
        // When there is nothing to animate, or no helper exists yet, the state is switched at once
        // without moving the view.
        if (dragHelper != null && dragHelper.smoothSlideViewTo(child, child.left, top)) {
            setStateInternal(State.SETTLING)
            // SettleRunnable keeps stepping the slide each frame and sets the requested state when
            // the slide ends.
            ViewCompat.postOnAnimation(child, SettleRunnable(child, state))
        } else {
            setStateInternal(state)
        }
    }

    /**
     * Called when the bottom sheet changes its state.
     */
    interface StateChangeCallback {
        /**
         * Called when the bottom sheet changes its state.
         *
         * @param bottomSheet The bottom sheet view.
         * @param newState    The new state. This will be one of the [PlBottomSheetBehavior.State] values.
         */
        fun onStateChanged(bottomSheet: View, newState: State)
    }

    enum class State {
        /** The bottom sheet is fully expanded.  */
        EXPANDED,
        /**
         * Resting with the sheet top at getAnchorOffset.
         */
        ANCHORED,

        /** The bottom sheet is only showing its peek height  */
        COLLAPSED,
        /**
         * The bottom sheet is settling by animating the view to the new state.
         */
        SETTLING,

        /**
         * The bottom sheet is being dragged.
         */
        DRAGGING
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        // A hidden sheet lets touches pass through.
        if (!child.isShown) {
            return false
        }
        val action = event.actionMasked
        // A new DOWN during a drag is consumed without reaching the drag helper or resetting
        // tracking.
        if (state == State.DRAGGING && action == MotionEvent.ACTION_DOWN) {
            return true
        }
        if (dragHelper == null) {
            // Created lazily here in case a touch arrives before onLayoutChild.
            dragHelper = ViewDragHelper.create(parent, dragCallback)
        }
        val dragHelper = dragHelper
        dragHelper?.processTouchEvent(event)
        when (action) {
            // Clears activePointerId and the velocity tracker at the start of each gesture.
            MotionEvent.ACTION_DOWN -> reset()
            else -> { }
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.addMovement(event)
        // The ViewDragHelper tries to capture only the top-most View. We have to explicitly tell it
        // to capture the bottom sheet in case it is not captured and the touch slop is passed.
        if (action == MotionEvent.ACTION_MOVE && !ignoreEvents) {
            if (dragHelper != null) {
                // Measured from initialY set on the intercepted DOWN. captureChildView captures
                // the sheet directly, and the helper's drag-state change then switches the state
                // to DRAGGING.
                val dy = abs(initialY - event.y)
                if (dy > dragHelper.touchSlop) {
                    dragHelper.captureChildView(child, event.getPointerId(event.actionIndex))
                }
            }

        }
        // Consumes the event unless the gesture began outside the sheet.
        return !ignoreEvents
    }

    override fun onStartNestedScroll(
            coordinatorLayout: CoordinatorLayout,
            child: V,
            directTargetChild: View,
            target: View,
            nestedScrollAxes: Int
    ): Boolean {
        // Each nested scroll starts with fresh tracking; only vertical scrolls are accepted, so
        // horizontal ones never reach the pre-scroll handlers.
        lastNestedScrollDy = 0
        nestedScrolled = false
        return nestedScrollAxes and View.SCROLL_AXIS_VERTICAL != 0
    }

    override fun onNestedPreScroll(
            coordinatorLayout: CoordinatorLayout,
            child: V,
            target: View,
            dx: Int,
            dy: Int,
            consumed: IntArray
    ) {
        // Only the scrolling child found at layout can move the sheet; scrolls from other
        // nested-scrolling views pass through untouched.
        val scrollingChild = nestedScrollingChildRef?.get() ?: return
        if (target != scrollingChild) {
            return
        }
        if (skipNestedPreScroll) {
            return
        }
        val currentTop = child.top
        val newTop = currentTop - dy
        if (dy > 0) { // Upward
            // Consumes only up to the expanded top and passes the remainder to the content. For
            // example, top 600, expandedOffset 500 and dy 150 give newTop 450, so 100 is consumed
            // and 50 scrolls the content.
            if (newTop < expandedOffset) {
                consumed[1] = currentTop - expandedOffset
                ViewCompat.offsetTopAndBottom(child, -consumed[1])
                setStateInternal(State.EXPANDED)
            } else {
                consumed[1] = dy
                ViewCompat.offsetTopAndBottom(child, -dy)
                setStateInternal(State.DRAGGING)
            }
        } else if (dy < 0) { // Downward
            // The sheet moves only once the content is scrolled to its top, and it stops at
            // collapsedOffset. For example, top 1500, collapsedOffset 1600 and dy -150 give
            // consumed -100, and the sheet lands on 1600 as COLLAPSED.
            if (!target.canScrollVertically(-1)) {
                if (newTop <= collapsedOffset) {
                    consumed[1] = dy
                    ViewCompat.offsetTopAndBottom(child, -dy)
                    setStateInternal(State.DRAGGING)
                } else {
                    consumed[1] = currentTop - collapsedOffset
                    ViewCompat.offsetTopAndBottom(child, -consumed[1])
                    setStateInternal(State.COLLAPSED)
                }
            }
        }
        // Recorded even when nothing moved, such as downward while the content could still scroll.
        lastNestedScrollDy = dy
        nestedScrolled = true
    }

    override fun onNestedPreFling(
            coordinatorLayout: CoordinatorLayout,
            child: V,
            target: View,
            velocityX: Float,
            velocityY: Float
    ): Boolean {
        val scrollingChild = nestedScrollingChildRef?.get()
        // Returning true swallows the fling, so the content does not fling while the sheet is not
        // expanded; once expanded, the decision is left to the base Behavior.
        return target == scrollingChild
                && (state != State.EXPANDED || super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY))
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View) {
        // Reaching the expanded top ends the gesture as EXPANDED, whatever the target was.
        if (child.top == expandedOffset) {
            setStateInternal(State.EXPANDED)
            return
        }
        val scrollingChild = nestedScrollingChildRef?.get() ?: return
        if (target !== scrollingChild || !nestedScrolled) {
            return
        }

        // Only the sign matters: positive heads toward expanded, negative toward collapsed, and 0
        // picks the nearest resting state.
        settleToStateForVelocity(child, lastNestedScrollDy.toFloat())

        nestedScrolled = false
    }


    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean {
        if (!child.isShown) {
            // Stays set until the next DOWN recomputes it.
            ignoreEvents = true
            return false
        }
        val action = event.actionMasked
        // Record the velocity
        when (action) {
            MotionEvent.ACTION_DOWN -> reset()
            else -> {}
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.addMovement(event)
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                val initialX = event.x.toInt()
                initialY = event.y.toInt()
                val scroll = nestedScrollingChildRef?.get()
                // A DOWN on the scrolling content is left to nested scrolling, because
                // tryCaptureView refuses it while touchingScrollingChild is set.
                if (scroll != null && parent.isPointInChildBounds(scroll, initialX, initialY)) {
                    activePointerId = event.getPointerId(event.actionIndex)
                    touchingScrollingChild = true
                }
                // After reset, activePointerId is -1 unless the touch hit the scrolling content,
                // so the gesture is ignored only when it lands outside both the content and the
                // sheet.
                ignoreEvents = (activePointerId == -1) && !parent.isPointInChildBounds(child, initialX, initialY)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Ends the gesture; an ignored gesture is released here and not intercepted.
                touchingScrollingChild = false
                activePointerId = -1
                if (ignoreEvents) {
                    ignoreEvents = false
                    return false
                }
            }
            else -> {}
        }

        if (!ignoreEvents) {
            val dragHelper = dragHelper
            if (dragHelper != null && dragHelper.shouldInterceptTouchEvent(event)) {
                return true
            }
        }
        // We have to handle cases that the ViewDragHelper does not capture the bottom sheet because
        // it is not the top most view of its parent. This is not necessary when the touch event is
        // happening over the scrolling content as nested scrolling logic handles that case.
        val scroll = nestedScrollingChildRef?.get()
        return action == MotionEvent.ACTION_MOVE && scroll != null &&
                !ignoreEvents && state != State.DRAGGING &&
                !parent.isPointInChildBounds(scroll, event.x.toInt(), event.y.toInt()) &&
                abs(initialY - event.y) > (dragHelper?.touchSlop ?: 0)
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        // Taken before the parent relayout resets the position, so a drag or settle in progress
        // can be restored.
        val savedTop = child.top
        // First let the parent lay it out
        parent.onLayoutChild(child, layoutDirection)
        // Offset the bottom sheet
        parentHeight = parent.height
        // For example, parent 2000 and sheet 1500 give expandedOffset 500, anchor height 400 and
        // collapsedOffset 1600. A 300-high sheet gives expandedOffset 1700, and collapsedOffset is
        // raised to 1700 as well.
        expandedOffset = max(0, parentHeight - child.height)
        collapsedOffset = max(parentHeight - getAnchorHeight(), expandedOffset)
        // offsetTopAndBottom shifts relative to where the parent placed the child, so each offset
        // equals the final top only when the sheet was laid out at top 0.
        when (state) {
            State.ANCHORED -> ViewCompat.offsetTopAndBottom(child, getAnchorOffset(child))
            State.EXPANDED -> ViewCompat.offsetTopAndBottom(child, expandedOffset)
            State.COLLAPSED -> ViewCompat.offsetTopAndBottom(child, collapsedOffset)
            // savedTop - child.top is the distance back to the pre-layout top.
            State.DRAGGING, State.SETTLING -> ViewCompat.offsetTopAndBottom(child, savedTop - child.top)
        }
        if (dragHelper == null) {
            dragHelper = ViewDragHelper.create(parent, dragCallback)
        }
        viewRef = WeakReference(child)
        // Refreshed on each layout; it holds null if no nested-scrolling view exists, which
        // disables the nested-scroll paths.
        nestedScrollingChildRef = WeakReference(findScrollingChild(child))
        return true
    }

    override fun onRestoreInstanceState(parent: CoordinatorLayout, child: V, state: Parcelable) {
        // The cast throws if the parcelable is not a SavedState.
        val ss = state as SavedState
        super.onRestoreInstanceState(parent, child, ss.superState!!)
        // Intermediate states are restored as collapsed state
        this.state = if (ss.state == State.DRAGGING || ss.state == State.SETTLING) {
            State.COLLAPSED
        } else {
            ss.state
        }
    }

    override fun onSaveInstanceState(parent: CoordinatorLayout, child: V): Parcelable? {
        // Nothing is saved when the base Behavior returns null.
        return super.onSaveInstanceState(parent, child)?.let { SavedState(it, state) }
    }

    /**
     * Depth-first and pre-order: the sheet itself wins if nested scrolling is enabled on it;
     * otherwise the first such descendant in child order is returned, or null if there is none.
     */
    private fun findScrollingChild(view: View): View? {
        return if (ViewCompat.isNestedScrollingEnabled(view)) {
            view
        } else {
            if (view is ViewGroup) {
                val count = view.childCount
                var i = 0
                while (i < count) {
                    val scrollingChild = findScrollingChild(view.getChildAt(i))
                    if (scrollingChild != null) {
                        return scrollingChild
                    }
                    i++
                }
            }
            null
        }
    }

    /**
     * Ties fall through to COLLAPSED, because both earlier branches need a strict minimum.
     */
    private fun settleToNearestState(child: View) {
        val currentTop = child.top
        val expandedDiff = abs(currentTop - expandedOffset)
        val anchorDiff = abs(currentTop - getAnchorOffset(child))
        val collapsedDiff = abs(currentTop - collapsedOffset)

        when {
            expandedDiff < anchorDiff && expandedDiff < collapsedDiff -> {
                settleToState(child, State.EXPANDED)
            }
            anchorDiff < expandedDiff && anchorDiff < collapsedDiff -> {
                settleToState(child, State.ANCHORED)
            }
            else ->
                settleToState(child, State.COLLAPSED)
        }
    }

    private fun settleToStateForVelocity(child: View, velocity: Float) {
        val anchorOffset = getAnchorOffset(child)
        // A positive velocity means the sheet is moving toward the expanded position. A velocity
        // of 0 settles to the nearest state by distance.
        if (velocity > 0f) {
            // At or above the anchor top, an upward move expands and a move from below anchors;
            // downward mirrors this with anchored and collapsed.
            if (child.top <= anchorOffset) {
                settleToState(child, State.EXPANDED)
            } else {
                settleToState(child, State.ANCHORED)
            }
        } else if (velocity < 0f) {
            if (child.top <= anchorOffset) {
                settleToState(child, State.ANCHORED)
            } else {
                settleToState(child, State.COLLAPSED)
            }
        } else {
            settleToNearestState(child)
        }
    }

    private fun reset() {
        // INVALID_POINTER_ID is -1, which onInterceptTouchEvent relies on when computing
        // ignoreEvents.
        activePointerId = MotionEvent.INVALID_POINTER_ID
        if (velocityTracker != null) {
            // Returned to the pool; a fresh tracker is obtained on the next event.
            velocityTracker!!.recycle()
            velocityTracker = null
        }
    }


    private fun setStateInternal(state: State) {
        // Same-state calls send no notification.
        if (this.state == state) {
            return
        }
        this.state = state
        // The field is updated even if the sheet was collected, but the callback is then not
        // called.
        val view = viewRef?.get() ?: return
        callback?.onStateChanged(view, state)
    }

    /**
     * Wraps the parent's saved state; writeToParcel stores the ordinal, so reordering State
     * changes the value written.
     */
    private class SavedState : AbsSavedState {
        val state: State

        constructor(superState: Parcelable, state: State) : super(superState) {
            this.state = state
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(state.ordinal)
        }

    }

    private inner class SettleRunnable(
        private val view: View,
        private val targetState: State
    ) : Runnable {

        /**
         * continueSettling(true) advances the slide and returns true while motion remains, so the
         * runnable reposts itself for the next frame; when motion ends it sets targetState, and
         * the state stays SETTLING until then.
         */
        override fun run() {
            val dragHelper = dragHelper
            if (dragHelper != null && dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(view, this)
            } else {
                setStateInternal(targetState)
            }
        }
    }

    private val dragCallback: ViewDragHelper.Callback =
        object : ViewDragHelper.Callback() {

            // Refuses capture mid-drag, for touches on the scrolling content, and, while expanded,
            // for the recorded pointer when the content can still scroll up; otherwise only the
            // sheet itself may be captured.
            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                if (state == State.DRAGGING) {
                    return false
                }
                // Touches on the scrolling content are left to nested scrolling.
                if (touchingScrollingChild) {
                    return false
                }
                if (state == State.EXPANDED && activePointerId == pointerId) {
                    val scrollingChild = nestedScrollingChildRef?.get()
                    if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                        // Let the content scroll up
                        return false
                    }
                }
                return viewRef?.get() == child
            }

            override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            }

            override fun onViewDragStateChanged(state: Int) {
                // Only the start of a drag is mapped here; settling is tracked through
                // settleToState.
                if (state == ViewDragHelper.STATE_DRAGGING) {
                    setStateInternal(PlBottomSheetBehavior.State.DRAGGING)
                }
            }

            // For example, with offsets 500 and 1600, a drag to 1700 is held at 1600.
            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                return MathUtils.clamp(
                    top,
                    expandedOffset,
                    collapsedOffset
                )
            }

            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                // ViewDragHelper reports downward speed as positive, so it is negated to match
                // settleToStateForVelocity, where positive means toward expanded.
                settleToStateForVelocity(releasedChild, -yvel)
            }

            override fun getViewVerticalDragRange(child: View): Int {
                // For example, 1600 - 500 = 1100; a range of 0 would leave no vertical drag.
                return collapsedOffset - expandedOffset
            }

            override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                // Returning the current left pins the sheet horizontally.
                return child.left
            }
        }

}
