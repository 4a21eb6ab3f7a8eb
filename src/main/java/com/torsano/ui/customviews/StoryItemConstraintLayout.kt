/*
 * Story item layout that turns incoming measure specs into fixed ones before ConstraintLayout
 * measures its children. computeMeasuredSize substitutes the preferred height when neither side is
 * constrained, clamps AT_MOST specs to the min and max into EXACTLY, and derives a missing side
 * from the aspect ratio. onMeasure is final, so subclasses change sizing only through that method.
 * Changing the theme, style or cell type, and adding any child, reapplies the current style
 * through ItemStyleUpdater.
 */
package com.torsano.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.math.MathUtils
import com.torsano.Storyteller
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiThemeBuilder
import kotlin.math.roundToInt
import oi.Dimens
import oi.StyleableAttrs
import bj.StorytellerTheme
import ui.ItemStyleUpdater
import ui.isExactly

open class StoryItemConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Measures with the specs returned by [computeMeasuredSize]
     */
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = computeMeasuredSize(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(size.width, size.height)
    }

    private val styleUpdater = ItemStyleUpdater(this)

    /**
     * The -1 default is always replaced in init by the styled attribute or by the
     * Dimens.storyItemPreferredHeight resource, in pixels.
     */
    var preferredHeight: Float = -1f
    /**
     * Width divided by height, applied as width = height × ratio; the -1 default turns aspect
     * sizing off.
     */
    private var aspectRatio = -1f

    /**
     * The initializer bypasses the setter, so no style is applied at construction; only later
     * assignments apply uiStyle.
     */
    internal var uiTheme: StorytellerTheme = resolveUiTheme(context)
        set(value) {
            field = value
            styleUpdater.applyStyle(uiStyle)
        }
    internal var uiStyle: StorytellerListViewStyle = StorytellerListViewStyle.AUTO
        set(value) {
            field = value
            styleUpdater.applyStyle(value)
        }
    internal var storyItemCellType: StorytellerListViewCellType = StorytellerListViewCellType.ROUND
        set(value) {
            field = value
            styleUpdater.applyStyle(uiStyle)
        }


    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.storyItemLayout, 0, 0)
        try {
            aspectRatio = typedArray.getFloat(StyleableAttrs.storyItemLayoutAspectRatio, -1f)
            preferredHeight = typedArray.getDimension(
                StyleableAttrs.storyItemLayoutPreferredHeight,
                typedArray.resources.getDimension(Dimens.storyItemPreferredHeight)
            )
        } finally {
            typedArray.recycle()
        }
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        styleUpdater.applyStyle(uiStyle)
    }

    fun resolveUiTheme(context: Context): StorytellerTheme {
        // In the layout editor, a fresh theme is built from the context instead of the global one.
        return if (isInEditMode) UiThemeBuilder().buildThemes(context)
        else Storyteller.globalUiThemeOrDefault(context)
    }

    open fun computeMeasuredSize(widthMeasureSpec: Int, heightMeasureSpec: Int): Size {
        var newHeightMeasureSpec = heightMeasureSpec
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED &&
            View.MeasureSpec.getMode(newHeightMeasureSpec) == View.MeasureSpec.UNSPECIFIED
        ) {
            /*
             * Neither dimension is constrained: fall back to the preferred height
             */
            newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                preferredHeight.toInt(), View.MeasureSpec.EXACTLY
            )
        }

        val minWidth = minWidth
        val maxWidth = maxWidth
        // An AT_MOST width becomes EXACTLY after clamping between minWidth and maxWidth; for
        // example, AT_MOST 500 with a max of 300 gives EXACTLY 300, and AT_MOST 100 with a min of
        // 120 gives EXACTLY 120.
        val newWidthMeasureSpec = if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.AT_MOST) {
            View.MeasureSpec.makeMeasureSpec(
                MathUtils.clamp(View.MeasureSpec.getSize(widthMeasureSpec), minWidth, maxWidth),
                View.MeasureSpec.EXACTLY
            )
        } else {
            widthMeasureSpec
        }

        val minHeight = minHeight
        val maxHeight = maxHeight
        if (View.MeasureSpec.getMode(newHeightMeasureSpec) == View.MeasureSpec.AT_MOST) {
            newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                MathUtils.clamp(View.MeasureSpec.getSize(newHeightMeasureSpec), minHeight, maxHeight),
                View.MeasureSpec.EXACTLY
            )
        }

        var finalWidthMeasureSpec = newWidthMeasureSpec
        var finalHeightMeasureSpec = newHeightMeasureSpec

        // The ratio fills in an UNSPECIFIED side only when the other side is exact. For example,
        // ratio 0.75 with an exact height of 400 gives width EXACTLY 300, and width 300 with an
        // UNSPECIFIED height gives height 400. When both sides arrive UNSPECIFIED, the preferred
        // height set above drives the width.
        if (aspectRatio > -1f) {
            if (View.MeasureSpec.getMode(newWidthMeasureSpec) == View.MeasureSpec.UNSPECIFIED &&
                isExactly(finalHeightMeasureSpec)
            ) {
                finalWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    (MathUtils.clamp(View.MeasureSpec.getSize(newHeightMeasureSpec), minHeight, maxHeight) * aspectRatio).roundToInt(),
                    View.MeasureSpec.EXACTLY
                )
            }

            if (View.MeasureSpec.getMode(newHeightMeasureSpec) == View.MeasureSpec.UNSPECIFIED &&
                isExactly(finalWidthMeasureSpec)
            ) {
                finalHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    (MathUtils.clamp(View.MeasureSpec.getSize(newWidthMeasureSpec), minWidth, maxWidth) / aspectRatio).roundToInt(),
                    View.MeasureSpec.EXACTLY
                )
            }

        }

        // The Size holds two packed measure specs, not pixel sizes, and onMeasure passes them
        // straight to super.
        return Size(finalWidthMeasureSpec, finalHeightMeasureSpec)
    }
}
