/*
 * Outside a grid, this round story item derives its width from its height. An UNSPECIFIED height
 * becomes the preferred height, and the width is that height minus two text lines and a 3dp gap.
 * Once attached inside a GridLayoutManager, it uses the parent's sizing instead.
 */
package com.torsano.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import androidx.core.math.MathUtils
import androidx.recyclerview.widget.GridLayoutManager
import kotlin.math.roundToInt
import utils.dpToPx

class StoryRoundItemConstraintLayout(context: Context, attrs: AttributeSet?) :
    StoryItemConstraintLayout(context, attrs) {

    /**
     * Read on every measure, so changes to uiTheme or uiStyle take effect; the theme's line height
     * is treated as dp.
     */
    private val lineHeight: Float
        get() = dpToPx(context, uiTheme.resolve(context, uiStyle).listStyle.textStyle.lineHeight)

    var inGrid = false

    override fun computeMeasuredSize(widthMeasureSpec: Int, heightMeasureSpec: Int): Size {
        if (inGrid) {
            return super.computeMeasuredSize(widthMeasureSpec, heightMeasureSpec)
        }
        var newHeightMeasureSpec = heightMeasureSpec
        // Unlike the parent class, any UNSPECIFIED height falls back to the preferred height here,
        // even when the width is constrained.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                preferredHeight.toInt(), MeasureSpec.EXACTLY
            )
        }

        val minHeight = minHeight
        val maxHeight = maxHeight
        if (MeasureSpec.getMode(newHeightMeasureSpec) == MeasureSpec.AT_MOST) {
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                MathUtils.clamp(MeasureSpec.getSize(newHeightMeasureSpec), minHeight, maxHeight),
                MeasureSpec.EXACTLY
            )
        }

        // The width is what remains of the height after two text lines and a 3dp gap
        val visibleSize =
            (MeasureSpec.getSize(newHeightMeasureSpec) - 2 * lineHeight) - dpToPx(context, 3)

        // For example, height 400px with a 40px line height and 3dp at density 2 (6px) gives width
        // 400 - 80 - 6 = 314px.
        val newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(visibleSize.roundToInt(), MeasureSpec.EXACTLY)

        return Size(newWidthMeasureSpec, newHeightMeasureSpec)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (layoutParams is GridLayoutManager.LayoutParams) {
            inGrid = true
        }
    }
}
