/*
 * Sizes its children to a box with a fixed width-to-height ratio, then centers or pins that box in
 * the space it is given. onMeasure lets FrameLayout measure first. It then derives the box from
 * the measure specs and the scale mode, can rescale tagged nested TextViews, measures the children
 * at exactly the box size and stores centering offsets. onLayout later moves the children by those
 * offsets. With no positive ratio or no children, the plain FrameLayout result stands.
 */
package com.torsano.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import oi.StyleableAttrs
import oi.ViewIds
import ui.AspectLayoutParams
import ui.TextViewScaler
import ui.isExactly
import kotlin.math.max
import kotlin.math.min

internal class StorytellerAspectLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Width divided by height. Zero or a negative value turns ratio sizing off.
     */
    var aspectRatio: Float = -1f
        set(value) {
            field = value
            requestLayout()
        }

    // 0: keep the width, 1: keep the height, 2: cover the parent, 3: fit inside the parent
    var scaleMode = 0
        set(value) {
            field = value
            requestLayout()
        }

    var scaleNestedTextViews: Boolean = true

    // 0: never shift, 1: shift only when the content is bigger than the view, 2: always center
    var shiftCondition = 1

    var suppressLayout: Boolean = false

    /**
     * Written by onMeasure and subtracted from child positions in onLayout, so positive values
     * move children left and up.
     */
    private var offsetX: Int = 0
    private var offsetY: Int = 0

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, StyleableAttrs.StorytellerAspectLayout)
            aspectRatio = a.getFloat(StyleableAttrs.StorytellerAspectLayout_aspectRatio, -1f)
            scaleMode = a.getInt(StyleableAttrs.StorytellerAspectLayout_scaleMode, 0)
            shiftCondition = a.getInt(StyleableAttrs.StorytellerAspectLayout_shiftCondition, 0)
            a.recycle()
        }
    }

    /**
     * Children whose AspectLayoutParams set ignoreShift keep FrameLayout's position. A child with
     * any other params type makes the cast throw ClassCastException.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        children.forEach {
            val lp = it.layoutParams as AspectLayoutParams
            if (lp.ignoreShift) return@forEach
            it.layout(it.left - offsetX, it.top - offsetY, it.right - offsetX, it.bottom - offsetY)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val matchParentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val matchParentHeight = MeasureSpec.getSize(heightMeasureSpec)

        val targetWidthIsExplicit = isExactly(widthMeasureSpec)
        val targetHeightIsExplicit = isExactly(heightMeasureSpec)

        val targetWidth = when {
            // For an unspecified width, Int.MAX_VALUE shr 1 (1073741823) is used as a large bound.
            // AT_MOST and EXACTLY keep the spec's size.
            !targetWidthIsExplicit && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.AT_MOST -> Int.MAX_VALUE shr 1
            else -> matchParentWidth
        }

        val targetHeight = when {
            !targetHeightIsExplicit && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.AT_MOST -> Int.MAX_VALUE shr 1
            else -> matchParentHeight
        }

        // A zero target keeps super.onMeasure's size and the previous offsets.
        if (targetWidth == 0 || targetHeight == 0) return
        // With no ratio or no children there is nothing to derive, so the size from
        // super.onMeasure stands.
        if (aspectRatio <= 0 || childCount <= 0) return

        val aspectRatioMatchParent: Float = targetWidth / targetHeight.toFloat()

        var finalWidth = targetWidth
        var finalHeight = targetHeight

        // Example: a 300x300 space has ratio 1. With aspectRatio 1.5, mode 2 picks 1 (450x300,
        // covering the space) and mode 3 picks 0 (300x200, fitting inside).
        val scaleMode = when (scaleMode) {
            2 -> 1.takeIf { aspectRatioMatchParent < aspectRatio } ?: 0
            3 -> 0.takeIf { aspectRatioMatchParent < aspectRatio } ?: 1
            else -> scaleMode
        }

        // Any stored value other than 0 to 3 throws IllegalStateException here.
        when (scaleMode) {
            0 -> { // keep the width, derive the height
                // Example: width 300 with ratio 1.5 gives height 200.
                finalHeight = (targetWidth / aspectRatio).toInt()
            }
            1 -> { // keep the height, derive the width
                // Example: height 300 with ratio 1.5 gives width 450. toInt drops any fraction.
                finalWidth = (targetHeight * aspectRatio).toInt()
            }
            else -> error("Illegal value of scaleMode: $scaleMode")
        }

        if (scaleNestedTextViews) {
            LinkedHashMap<View, Float>().also {
                collectTextViews(this, it)
                val scaleTextViews = TextViewScaler(it, finalHeight)

                // Changing text sizes calls requestLayout indirectly, so layout requests are ignored while measuring.
                suppressLayout = true
                scaleTextViews.invoke()
                suppressLayout = false
            }
        }

        // Every child that is not GONE gets exactly the box size, whatever its own layout params
        // say.
        measureChildren(
            MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY)
        )

        // Half of the overflow on each axis centers the box. Example: width 450 in 300 gives 75,
        // so children move 75 left. Height 200 in 300 gives -50.
        val leftover = finalHeight - targetHeight
        val shiftYInit = leftover / 2

        val extraWidth = finalWidth - targetWidth
        val shiftXInit = extraWidth / 2

        // Mode 1 clamps negative shifts to 0, so a smaller box stays top-left. Mode 2 keeps -50,
        // which moves children down 50. Other values keep the previous offsets.
        when (shiftCondition) {
            1 -> {
                offsetX = max(shiftXInit, 0)
                offsetY = max(shiftYInit, 0)
            }
            2 -> {
                offsetX = shiftXInit
                offsetY = shiftYInit
            }
            0 -> {
                offsetX = 0
                offsetY = 0
            }
        }

        // Example: AT_MOST 300x300 with ratio 1.5 in mode 0 reports 300x200.
        setMeasuredDimension(
            if (targetWidthIsExplicit) targetWidth else min(finalWidth, targetWidth),
            if (targetHeightIsExplicit) targetHeight else min(finalHeight, targetHeight)
        )
    }

    override fun requestLayout() {
        if (!suppressLayout) {
            super.requestLayout()
        }
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return AspectLayoutParams()
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return AspectLayoutParams(context, attrs)
    }

    companion object {
        /**
         * Walks the tree depth first and records only TextViews that carry an originalFont tag. A
         * String tag is parsed with toFloat, which throws NumberFormatException on non-numeric
         * text. The parsed value is stored back as a Float, so later passes take the Float branch.
         */
        fun collectTextViews(viewGroup: ViewGroup, result: LinkedHashMap<View, Float>) {
            viewGroup.children.forEach {
                when(it) {
                    is TextView -> {
                            when (val tag = it.getTag(ViewIds.originalFont)) {
                                is String -> {
                                    val v = tag.toFloat()
                                    it.setTag(ViewIds.originalFont, v)
                                    result[it] = v
                                }
                                is Float -> result[it] = tag
                            }
                        }

                    is ViewGroup -> collectTextViews(it, result)
                }
            }
        }
    }
}
