/*
 * Draws a rounded horizontal bar of fixed height, made of a full-width track and a fill covering
 * the fraction complete of the width. The fill color depends on which third of the range that
 * fraction falls in. SsoInputValidationView sets the radius, the colors and complete, and each
 * change to complete triggers a redraw.
 */
package com.pl.library.sso.components.validation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import util.DimensionUtils

class SsoProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * This fixed height is used both as the drawn bar height and as the measured height.
     */
    private val barHeight = DimensionUtils.dp(5)
    var radius: Float = 0f

    /**
     * This is the filled share of the width, scaled against 0 to 1. Redraws happen only when the
     * value actually changes.
     */
    var complete = 0f
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    var noValidationColor = Color.DKGRAY
    var startValidationColor = Color.RED
    var midValidationColor = Color.YELLOW
    var endValidationColor = Color.GREEN

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (canvas == null) return
        paint.color = noValidationColor
        // The track is drawn first across the full width so the fill paints over it.
        canvas.drawRoundRect(.0f, .0f, width.toFloat(), barHeight.toFloat(), radius, radius, paint)

        // The thresholds are inclusive: 0.34 gives the start color, 0.5 and 2/3 (≈0.667) give the
        // mid color, and only values above 0.67 give the end color.
        paint.color =
            when {
                complete <= 0.34f -> startValidationColor
                complete <= 0.67f -> midValidationColor
                else -> endValidationColor
            }
        canvas.drawRoundRect(.0f, .0f, width * complete, barHeight.toFloat(), radius, radius, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The measured height is always barHeight, whatever heightMeasureSpec requests.
        setMeasuredDimension(widthMeasureSpec, barHeight)
    }
}
