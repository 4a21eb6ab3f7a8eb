/*
 * Collapsing app bar that styles its collapsing layout from an attribute and shows one title in
 * two places, both upper-cased. It hides itself entirely when isOnTop is set. After setup, an
 * offset listener drives the transition on every scroll. The expanded content fades with the
 * scroll fraction, and the separate collapsed toolbar appears only at full collapse.
 */
package com.pl.rwc.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.appbar.AppBarLayout
import core.R
import databinding.Rwc23CollapsingAppBarLayoutBinding
import java.util.Locale
import kotlin.math.abs
import util.applyStyle
import util.gone
import com.pl.rwc.core.extensions.hide
import com.pl.rwc.core.extensions.show

class Rwc23CollapsingAppBarLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        style: Int = 0
) : AppBarLayout(context, attrs, style) {

    private val binding: Rwc23CollapsingAppBarLayoutBinding

    init {
        binding = Rwc23CollapsingAppBarLayoutBinding.inflate(LayoutInflater.from(context), this)
        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.Rwc23MotionLayout,
                0,
                0
        ).apply {
            try {
                // The style resource comes from toolbarTitleStyle, and the given resource ID is
                // used when that attribute is unset.
                binding.collapsing.applyStyle(
                        getResourceId(R.styleable.Rwc23MotionLayout_toolbarTitleStyle, R.color.toolbar_title_default)
                )
                // Locale.ROOT keeps upper-casing independent of the device language; a missing
                // title stays null.
                binding.toolbar.title = getString(R.styleable.Rwc23MotionLayout_title)?.uppercase(Locale.ROOT)
                binding.collapsedTitle.text = getString(R.styleable.Rwc23MotionLayout_title)?.uppercase(Locale.ROOT)
                if (getBoolean(R.styleable.Rwc23MotionLayout_isOnTop, false)) {
                    // gone() acts on this app bar itself, not on a child view.
                    gone()
                }
            } finally {
                recycle()
            }
        }
        // Registered after attribute parsing, so the first offset callback sees the final title
        // and style.
        addOnOffsetChangedListener(
                OnOffsetChangedListener { appBarLayout, i ->
                    updateCollapsedToolbar(appBarLayout, i)
                }
        )
    }

    // Fades the expanded content out and shows the collapsed toolbar once fully collapsed
    private fun updateCollapsedToolbar(appBarLayout: AppBarLayout, i: Int) {
        // The offset is 0 when expanded and reaches minus the scroll range when collapsed; with a
        // range of 200 and an offset of -50, the alpha is 0.75.
        binding.expandedContent.alpha = 1 - abs(i.toFloat() / totalScrollRange)
        // Only an offset of exactly the full range gives 1.0. A zero scroll range gives NaN, so
        // the collapsed toolbar stays hidden.
        if (abs(i.toFloat() / totalScrollRange) == 1.0f) {
            binding.collapsedToolbar.show()
        } else {
            binding.collapsedToolbar.hide()
        }
    }
}
