/*
 * Reads a child view's own layout attributes from XML into public fields that the parent layout
 * can read, on top of ConstraintLayout's usual params. Each attribute is optional and falls back
 * to 0 or false when absent.
 */
package ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import oi.R

/** Layout params of a FitOrOverlayConstraint's child: which role it plays and how it moves. */
class FitOrOverlayLayoutParams(context: Context, attrs: AttributeSet?) : ConstraintLayout.LayoutParams(context, attrs) {
    /**
     * In pixels: getDimension converts the XML dimension, so 8dp at density 2 is read as 16f.
     */
    var overlaySpacing = 0f
    var pinned = false
    var followsOverlay = false
    var fitContent = false
    var markedAsCanvas = false
    var markedAsOverlay = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.FitOrOverlayConstraint_Layout)
        overlaySpacing = a.getDimension(R.styleable.FitOrOverlayConstraint_Layout_layout_storytellerOverlaySpacing, 0f)
        pinned = a.getBoolean(R.styleable.FitOrOverlayConstraint_Layout_layout_storytellerPinned, false)
        followsOverlay = a.getBoolean(R.styleable.FitOrOverlayConstraint_Layout_layout_storytellerFollowsOverlay, false)
        fitContent = a.getBoolean(R.styleable.FitOrOverlayConstraint_Layout_layout_storytellerFitContent, false)
        markedAsCanvas = a.getBoolean(R.styleable.FitOrOverlayConstraint_Layout_layout_storytellerCanvas, false)
        markedAsOverlay = a.getBoolean(R.styleable.FitOrOverlayConstraint_Layout_layout_storytellerOverlay, false)
        // Releases the TypedArray, which cannot be used after recycling, so every value must be
        // read before this call.
        a.recycle()
    }
}
