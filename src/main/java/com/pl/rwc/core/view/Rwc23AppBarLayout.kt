/*
 * App bar that inflates its own toolbar layout and reads the title and isOnTop flag from the
 * Rwc23MotionLayout styleable attributes. The title is always copied to the toolbar. When isOnTop
 * is set, the toolbar's height is enlarged through a ConstraintSet cloned from the container. The
 * extra height comes from the theme's action bar size plus the status bar height.
 */
package com.pl.rwc.core.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.appbar.AppBarLayout
import core.R
import databinding.Rwc23AppBarLayoutBinding
import com.pl.rwc.core.extensions.statusBarHeight as getStatusBarHeight

class Rwc23AppBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : AppBarLayout(context, attrs, style) {

    private val binding = Rwc23AppBarLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {
        ConstraintSet().apply {
            // Cloning copies the container's current constraints first, so applying the set later
            // changes only the toolbar height and keeps the other constraints.
            clone(binding?.container)
            // With no default style attribute or resource, only values set in XML or the theme are
            // read.
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.Rwc23MotionLayout,
                0,
                0
            ).apply {
                // The try/finally ensures the TypedArray is recycled even if reading an attribute
                // throws.
                try {
                    binding?.toolbar?.title = getString(R.styleable.Rwc23MotionLayout_title)
                    if (getBoolean(R.styleable.Rwc23MotionLayout_isOnTop, false)) {
                        // Action bar size plus the status bar height
                        val toolbarHeight = resolveAttrPixelSize(R.attr.actionBarSize) +
                                getStatusBarHeight(resources)

                        // Fixing both height and minimum height to the same value keeps the
                        // toolbar at exactly the combined size.
                        constrainHeight(R.id.toolbar, toolbarHeight)
                        constrainMinHeight(R.id.toolbar, toolbarHeight)
                        // Applied only in the isOnTop branch, so otherwise the inflated layout is
                        // left unchanged.
                        applyTo(binding?.container)
                    }
                } finally {
                    recycle()
                }
            }
        }
    }

    /**
     * Converts a theme dimension attribute to pixels for the current display; for example, 56dp at
     * density 2.0 becomes 112 px.
     */
    private fun resolveAttrPixelSize(attr: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        return TypedValue.complexToDimensionPixelSize(
            typedValue.data,
            context.resources.displayMetrics
        )
    }
}
