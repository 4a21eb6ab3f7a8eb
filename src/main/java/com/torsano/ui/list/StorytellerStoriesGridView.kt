package com.torsano.ui.list

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import ri.dpToPx
import ym.StoryGridItemDecoration

/**
 * A grid of [Story] objects
 *
 * This view can be styled using a [StorytellerListViewStyle] and [StorytellerListViewCellType].
 * Alternatively, you could pass a custom [StorytellerTheme].
 */
@SuppressLint("CustomViewStyleable")
@Keep
open class StorytellerStoriesGridView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : StorytellerStoriesView(context, attrs, defStyleAttr) {
    private val columnCount: Int get() = activeTheme.resolve().grid().second

    override fun provideLayoutManager(): LinearLayoutManager? {
        // A column count of zero or less yields no layout manager, so a grid cannot be built with
        // no columns.
        if (columnCount > 0) {
            return context.createGridLayoutManager(columnCount)
        }
        return null
    }

    override fun initDecorations() {
        activeTheme.resolve().grid().let {
            val topSpacing = dpToPx(context, it.third)
            val leftSpacing = dpToPx(context, it.fourth)
            val rightSpacing = dpToPx(context, it.first)
            // Unlike the other values, the column count is passed through as is, without dp
            // conversion.
            val itemSpacing = it.second
            addItemDecoration(StoryGridItemDecoration(topSpacing, leftSpacing, rightSpacing, itemSpacing))
        }
    }

    companion object {
        /**
         * Creates a vertical [GridLayoutManager] instance for this [Context]
         * @param columnCount The number of columns the [GridLayoutManager] should display
         * @return [GridLayoutManager] instance
         */
        fun Context.createGridLayoutManager(columnCount: Int): GridLayoutManager {
            return GridLayoutManager(this, columnCount, GridLayoutManager.VERTICAL, false).also {
                // The measurement cache is turned off so each tile is measured again on each
                // layout pass instead of reusing an earlier size.
                it.isMeasurementCacheEnabled = false
            }
        }
    }
}
