/*
 * Fades the edges of its first child where that child can still scroll in that direction. Settings
 * are read from styled attributes once, in init, and paint and rectangle objects are created only
 * for the edges that are enabled. Because the gradient positions are in absolute pixels,
 * updateGradients rebuilds them whenever the size changes. dispatchDraw draws the children into an
 * offscreen layer and then masks the enabled, scrollable edges with DST_IN gradients before the
 * layer is composited back.
 */
package com.ixsafen.blazesdk.custom_views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.ixsafen.blazesdk.shared.BlazeSDK

import hb.Styleables

/**
 * A [android.widget.FrameLayout] that adds fading edge effects to its child.
 *
 * The first child of this view gets shading edges on the directions in which it is scrollable.
 */
internal class BlazeShadingEdgeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * All edges are off with zero length unless the styled attributes set them.
     */
    private var fadeTop = false
    private var fadeBottom = false
    private var fadeLeft = false
    private var fadeRight = false

    private var topFadeLength = 0
    private var bottomFadeLength = 0
    private var leftFadeLength = 0
    private var rightFadeLength = 0

    /**
     * Each paint and rect pair stays null for a disabled edge, and dispatchDraw checks for null
     * before drawing.
     */
    private var topPaint: Paint? = null
    private var topRect: Rect? = null

    private var bottomPaint: Paint? = null
    private var bottomRect: Rect? = null

    private var leftPaint: Paint? = null
    private var leftRect: Rect? = null

    private var rightPaint: Paint? = null
    private var rightRect: Rect? = null

    init {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, Styleables.shadingEdgeLayout)
        // If reading throws, the fields not yet assigned keep their defaults, and recycle still
        // runs in finally.
        try {
            fadeTop = typedArray.getBoolean(7, fadeTop)
            fadeBottom = typedArray.getBoolean(0, fadeBottom)
            fadeLeft = typedArray.getBoolean(1, fadeLeft)
            fadeRight = typedArray.getBoolean(2, fadeRight)
            topFadeLength = typedArray.getDimensionPixelSize(6, topFadeLength)
            bottomFadeLength = typedArray.getDimensionPixelSize(3, bottomFadeLength)
            leftFadeLength = typedArray.getDimensionPixelSize(4, leftFadeLength)
            rightFadeLength = typedArray.getDimensionPixelSize(5, rightFadeLength)
        } catch (e: Exception) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        } finally {
            typedArray.recycle()
        }

        if (fadeTop) {
            topPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            // DST_IN keeps the existing pixels scaled by the paint's alpha, so the transparent end
            // of a gradient erases the child and the black end leaves it intact.
            topPaint?.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_IN))
            topRect = Rect()
        }
        if (fadeBottom) {
            bottomPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            bottomPaint?.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_IN))
            bottomRect = Rect()
        }
        if (fadeLeft) {
            leftPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            leftPaint?.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_IN))
            leftRect = Rect()
        }
        if (fadeRight) {
            rightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            rightPaint?.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_IN))
            rightRect = Rect()
        }

        // In init the view has not been measured, so width and height are 0 and the rectangles are
        // empty until onSizeChanged recomputes them.
        updateGradients()

        setWillNotDraw(false)
    }

    private fun updateGradients() {
        try {
            if (fadeTop) {
                topRect?.set(0, 0, width, topFadeLength)
                val topGradient: Shader = LinearGradient(
                    0f,
                    0f,
                    0f,
                    topFadeLength.toFloat(),
                    Color.TRANSPARENT,
                    Color.BLACK,
                    Shader.TileMode.CLAMP
                )
                topPaint?.setShader(topGradient)
            }

            if (fadeBottom) {
                // E.g. height 800 with bottomFadeLength 60 gives a strip from 740 to 800 that goes
                // from fully visible to erased at the bottom edge; a length greater than the
                // height puts the strip's top above 0.
                bottomRect?.set(0, (height - bottomFadeLength), width, height)
                val bottomGradient: Shader = LinearGradient(
                    0f,
                    (height - bottomFadeLength).toFloat(),
                    0f,
                    height.toFloat(),
                    Color.BLACK,
                    Color.TRANSPARENT,
                    Shader.TileMode.CLAMP
                )
                bottomPaint?.setShader(bottomGradient)
            }

            if (fadeLeft) {
                leftRect?.set(0, 0, leftFadeLength, height)
                val leftGradient: Shader = LinearGradient(
                    0f,
                    0f,
                    leftFadeLength.toFloat(),
                    0f,
                    Color.TRANSPARENT,
                    Color.BLACK,
                    Shader.TileMode.CLAMP
                )
                leftPaint?.setShader(leftGradient)
            }

            if (fadeRight) {
                // Mirrors the bottom case horizontally: with width 400 and length 30, the strip
                // runs from 370 to 400 and fades out toward the right edge.
                rightRect?.set(width - rightFadeLength, 0, width, height)
                val rightGradient: Shader = LinearGradient(
                    (width - rightFadeLength).toFloat(),
                    0f,
                    width.toFloat(),
                    0f,
                    Color.BLACK,
                    Color.TRANSPARENT,
                    Shader.TileMode.CLAMP
                )
                rightPaint?.setShader(rightGradient)
            }
        } catch (e: Exception) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The layer covers the view bounds, so the DST_IN masks affect only the children's pixels
        // and not what lies behind this view.
        val saveCount: Int = canvas.saveLayer(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            null as Paint?,
        )
        super.dispatchDraw(canvas)
        try {

            // Only the first child is checked; with no children nothing is masked.
            val child: View? = getChildAt(0)
            if (child != null) {
                val top: Boolean = fadeTop && child.canScrollVertically(-1)
                val bottom: Boolean = fadeBottom && child.canScrollVertically(1)
                val left: Boolean = fadeLeft && child.canScrollHorizontally(-1)
                val right: Boolean = fadeRight && child.canScrollHorizontally(1)

                if (top && topRect != null && topPaint != null) {
                    canvas.drawRect(topRect!!, topPaint!!)
                }
                if (bottom && bottomRect != null && bottomPaint != null) {
                    canvas.drawRect(bottomRect!!, bottomPaint!!)
                }
                if (left && leftRect != null && leftPaint != null) {
                    canvas.drawRect(leftRect!!, leftPaint!!)
                }
                if (right && rightRect != null && rightPaint != null) {
                    canvas.drawRect(rightRect!!, rightPaint!!)
                }
            }
        } catch (e: Exception) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }

        // Runs outside the try so the layer is always restored and composited, even if masking
        // threw.
        canvas.restoreToCount(saveCount)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The rectangles and gradient endpoints depend on width and height, so they must be
        // recomputed for the new size.
        updateGradients()
    }
}
