/*
 * Shows an events panel that switches between a fixed collapsed height and the full height of its
 * content when either the show-more text or the arrow is tapped. Both click listeners read the
 * shared expanded flag to choose between collapse and expand. Each of these updates the arrow
 * rotation, the label text and the gradient fade, then passes the current and target heights to
 * animateHeight. animateHeight drives the layout height over 200 ms.
 */
package com.pl.rwc.garremex.landing

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pl.rwc.core.resources.StringIds
import com.pl.rwc.matchcentreresources.DimenIds
import com.pl.rwc.matchcentreresources.LayoutIds
import com.pl.rwc.matchcentreresources.NavigationIds

class ExpandableEventsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * False at construction, so the first tap on either control expands the panel. Set to true by
     * expand and to false by collapse.
     */
    private var expanded: Boolean = false
    private val spring = androidx.dynamicanimation.animation.SpringForce()
    private val anticipateOvershootInterpolator = AnticipateOvershootInterpolator(0.5f)

    init {
        View.inflate(context, LayoutIds.view_expandable_events, this)
        // In the layout editor preview the view is only drawn, so no click listeners are attached
        // there.
        if (!isInEditMode) {
            findViewById<TextView>(NavigationIds.txtShowMore).setOnClickListener {
                if (expanded) {
                    collapse()
                } else {
                    expand()
                }
            }

            findViewById<AppCompatImageView>(NavigationIds.imgArrow).setOnClickListener {
                if (expanded) {
                    collapse()
                } else {
                    expand()
                }
            }
        }
    }

    private fun collapse() {
        expanded = false
        findViewById<AppCompatImageView>(NavigationIds.imgArrow).rotation = 0f
        findViewById<TextView>(NavigationIds.txtShowMore).text = resources.getString(StringIds.rwcShowMore)

        // Fades the gradient back in while the height shrinks, using the same 200 ms duration as
        // the height animation.
        findViewById<View>(NavigationIds.gradient).animate().apply {
            interpolator = LinearInterpolator()
            duration = 200
            alpha(1f)
        }
        // Animates from the current laid-out height down to the collapsed dimension. The float
        // pixel value is truncated to an int, so 120.7 becomes 120.
        animateHeight(height, resources.getDimension(DimenIds.collapsed_stats_height).toInt())
    }

    private fun expand() {
        expanded = true
        findViewById<AppCompatImageView>(NavigationIds.imgArrow).rotation = 180f
        findViewById<TextView>(NavigationIds.txtShowMore).text = resources.getString(StringIds.rwcShowLess)

        findViewById<View>(NavigationIds.gradient).animate().apply {
            interpolator = LinearInterpolator()
            duration = 200
            alpha(0f)
        }

        // Measures with the current width fixed and no height limit, so measuredHeight becomes the
        // full height the content needs at that width. For example, at a width of 1080 the
        // children are measured against 1080 and their total height becomes the animation target.
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.UNSPECIFIED
        )
        val expandedHeight = measuredHeight
        animateHeight(height, expandedHeight)
    }

    private fun animateHeight(from: Int, to: Int) {
        // On each frame the animated value is written into layoutParams.height and a layout pass
        // is requested. The last frame leaves the view at exactly 'to', and the height stays at
        // that fixed value afterwards.
        ValueAnimator.ofInt(from, to).setDuration(200).apply {
            addUpdateListener {
                val animatedValue = it.animatedValue as Int
                layoutParams.height = animatedValue
                requestLayout()
            }
        }.start()
    }
}
