/*
 * Shows stories in a horizontal row whose layout manager comes from the companion's
 * createLayoutManager, which StorytellerClipsRowView also calls. Spacing comes from the active
 * theme: with homeMode set, the edges use stories() values and the gap between items uses
 * clips().third; otherwise all three come from clips(), read as in the clips row.
 */
package com.torsano.ui.list

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import ri.dpToPx
import ym.StoryRowItemDecoration

/**
 * A row of [Story] objects
 *
 * This view can be styled using a [StorytellerListViewStyle] and [StorytellerListViewCellType].
 * Alternatively, you could pass a custom [StorytellerTheme].
 */
@Keep
open class StorytellerStoriesRowView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : StorytellerStoriesView(context, attrs, defStyleAttr) {
    override fun provideLayoutManager(): LinearLayoutManager = context.createLayoutManager()

    override fun initDecorations() {
        val theme = activeTheme.resolve()
        val decoration =
            if (homeMode) {
                // The stories() triple gives third to the left edge and first to the right; its
                // second is not read here.
                val leftSpacing = dpToPx(context, theme.stories().third)
                val rightSpacing = dpToPx(context, theme.stories().first)
                val itemSpacing = dpToPx(context, theme.clips().third)
                StoryRowItemDecoration(context, leftSpacing, rightSpacing, itemSpacing)
            } else {
                val spacing = theme.clips()
                val leftSpacing = dpToPx(context, spacing.second)
                val rightSpacing = dpToPx(context, spacing.first)
                val itemSpacing = dpToPx(context, spacing.third)
                StoryRowItemDecoration(context, leftSpacing, rightSpacing, itemSpacing)
            }

        addItemDecoration(decoration)
    }

    companion object {
        /**
         * Creates a horizontal [LinearLayoutManager] instance for this [Context]
         * @return [LinearLayoutManager] instance
         */
        fun Context.createLayoutManager(): LinearLayoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false).also {
                // With the cache off, the manager measures items afresh rather than reusing sizes
                // cached from earlier passes.
                it.isMeasurementCacheEnabled = false
            }
    }
}
