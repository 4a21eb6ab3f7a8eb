/*
 * Draws one segment per page in a row, with a fixed pixel gap between segments. Segments before
 * section are drawn full, the current segment gets a background with a foreground filled to
 * progress, and later segments get only the background. Segment width depends on both the view
 * width and pageCount, so it is recomputed when either one changes.
 */
package com.torsano.ui.pager.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt
import oi.Dimens
import oi.Drawables

internal class StoryProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val progressDrawable = ContextCompat.getDrawable(context, Drawables.progressForeground)!!
    private val background = ContextCompat.getDrawable(context, Drawables.progressBackground)!!

    private var segmentWidth: Float = 0F
    private val gap = resources.getDimensionPixelSize(Dimens.progressGap)

    var paused: Boolean = false

    var pageCount = 0
        set(value) {
            field = value
            // For example, width 300, gap 4 and 3 pages gives (300 - 8) / 3 = 97.33. This uses the
            // current width, so a value set before layout is recomputed in onSizeChanged.
            segmentWidth = if (value > 0) {
                ((width - (value - 1) * gap).toFloat() / value)
            } else {
                0F
            }
        }

    /** Progress within the current section, between 0f to 1f */
    var progress = 0F
        set(value) {
            // Out-of-range values are dropped without a redraw, and the old progress stays.
            if (value !in 0F..1F) {
                return
            }
            // While paused, a value is accepted only if it is less than 0.016 above the current
            // one, and accepting it clears paused. From 0.5, setting 0.51 unpauses, but 0.6 is
            // ignored. Any decrease is also accepted.
            if (paused) {
                if (value - field < 0.016F) {
                    paused = false
                } else {
                    return
                }
            }
            field = value
            invalidate()
        }

    /** The current section that is in progress (zero-indexed) */
    var section = 0
        set(value) {
            field = value
            invalidate()
        }

    private fun setSegmentBounds(drawable: Drawable, index: Int, fraction: Float) {
        // For index 2, width 97.33 and gap 4: 194.67 + 8 = 202.67, rounded to 203.
        val start = index * segmentWidth + (index * gap)
        // Capped at a full segment; fractions are not clamped from below here.
        val end = start + (fraction.coerceAtMost(1F) * segmentWidth)
        drawable.setBounds(start.roundToInt(), 0, end.roundToInt(), height)
    }

    override fun onDraw(canvas: Canvas) {

        // Local copies keep both values fixed for the whole draw pass.
        val section = section
        val progress = progress

        // Draw fully completed sections
        for (i in 0 until section) {
            setSegmentBounds(progressDrawable, i, 1F)
            progressDrawable.draw(canvas)
        }

        // Draw background for section in progress
        setSegmentBounds(background, section, 1F)
        background.draw(canvas)

        // Draw foreground for section in progress
        setSegmentBounds(progressDrawable, section, progress)
        progressDrawable.draw(canvas)

        // Draw background for sections yet to be completed
        for (i in (section + 1) until pageCount) {
            setSegmentBounds(background, i, 1F)
            background.draw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        segmentWidth = if (pageCount > 0) {
            ((w - (pageCount - 1) * gap).toFloat() / pageCount)
        } else {
            0F
        }
    }
}
