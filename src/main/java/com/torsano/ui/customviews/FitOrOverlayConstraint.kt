package com.torsano.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import kotlin.math.roundToInt
import ui.FitOrOverlayLayoutParams
import ui.isExactly

/**
 * A [ConstraintLayout] that places the child marked as overlay below the child marked as canvas
 * (both marked through [FitOrOverlayLayoutParams]).
 *
 * When the overlay fits in the height left under the canvas, it is moved down to the middle of
 * that free space. Otherwise, or when the overlay is marked to fit content, the overlay is moved so
 * that it ends at the canvas bottom (or the layout bottom, if that is higher) less its spacing, and
 * the other children that are not pinned move along with it.
 *
 * Only AT_MOST and EXACTLY height measure specs are supported.
 */
class FitOrOverlayConstraint(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    var canvasView: View? = null
    var overlayView: View? = null
    val otherViews = mutableListOf<View>()

    /**
     * Runs after ConstraintLayout has placed the children, then shifts them. The roles are rebuilt
     * on every layout pass.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        overlayView = null
        canvasView = null
        otherViews.clear()

        children
            .forEach {
                when {
                    it.isCanvas -> {
                        canvasView = it
                    }
                    it.isOverlay -> {
                        overlayView = it
                    }
                    else -> {
                        otherViews.add(it)
                    }
                }
            }

        val canvas = canvasView
        val overlay = overlayView

        // Throws IllegalStateException when no child is marked as canvas or overlay; if several
        // are marked, the last one wins.
        check(canvas != null) {
            "canvas must be marked "
        }
        check(overlay != null) {
            "overlay must be marked "
        }

        val fits = overlay.isFitContent

        // This is the canvas height plus its vertical margins, not its bottom coordinate.
        val canvasVerticalEnd = (canvas.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            canvas.height + it.topMargin + it.bottomMargin
        }!!

        // The overlay height includes its margins plus the spacing taken from the canvas params;
        // the else branch uses the overlay's own spacing.
        val overlayHeight = (overlay.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            overlay.height + it.topMargin + it.bottomMargin
        }!! + ((canvas.layoutParams as? FitOrOverlayLayoutParams)?.overlaySpacing ?: 0f).roundToInt()

        // Example: height 1000, canvas 600 and overlay 300 leave 100, so the overlay moves down by
        // 50.
        val remainingHeight = height - canvasVerticalEnd - overlayHeight

        if (remainingHeight >= 0 && !fits) {
            //The overlay fits under the canvas: move it down to the middle of the free space

            val delta = remainingHeight / 2
            overlay.top += delta
            overlay.bottom += delta
        } else {
            // Example: canvas bottom 600, layout height 800, overlay bottom 900 and spacing 20
            // give a delta of -320, which moves the overlay up.
            val delta = minOf(height, canvas.bottom) - overlay.bottom -
                ((overlay.layoutParams as? FitOrOverlayLayoutParams)?.overlaySpacing ?: 0f).roundToInt()

            overlay.bottom += delta
            overlay.top += delta
            otherViews.forEach {
                // Each child that is neither canvas nor overlay must carry
                // FitOrOverlayLayoutParams, or this cast throws.
                val layoutParams = it.layoutParams as FitOrOverlayLayoutParams
                if (!layoutParams.pinned && !layoutParams.followsOverlay) {
                    it.bottom += delta
                    it.top += delta
                }
                // A following view moves only its top, so it stretches or shrinks with the overlay
                // while its bottom stays put. Pinned views do not move.
                if (layoutParams.followsOverlay) {
                    //Follow overlay
                    it.top += delta
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An UNSPECIFIED height is rejected with IllegalArgumentException.
        require(
            View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.AT_MOST || isExactly(heightMeasureSpec)
        )
        { "Works only for constrained measurements" }

        val desiredHeight = View.MeasureSpec.getSize(heightMeasureSpec)

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams = FitOrOverlayLayoutParams(context, attrs)

    companion object {
        val View.isFitContent: Boolean
            get() = (layoutParams as? FitOrOverlayLayoutParams)?.fitContent ?: false

        val View.isCanvas: Boolean
            get() = (layoutParams as? FitOrOverlayLayoutParams)?.markedAsCanvas ?: false

        val View.isOverlay: Boolean
            get() = (layoutParams as? FitOrOverlayLayoutParams)?.markedAsOverlay ?: false
    }
}
