/*
 * Lays out clips in a grid whose column count and start, top and end spacing all come from the
 * active theme's grid layout settings.
 */
package com.torsano.ui.list

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import ri.dpToPx
import ym.SpacingItemDecoration

@Keep
open class StorytellerClipsGridView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : StorytellerClipsView(
    context,
    attributeSet,
    defStyle,
) {

    private val columnCount: Int
        get() {
            return activeTheme.layout.grid.columns
        }

    /**
     * Converts the spacing values from dp to pixels and passes them, with the theme's column
     * count, to the spacing decoration.
     */
    override fun initDecorations() {
        val layout = activeTheme.layout
        val horizontalSpacingStart = dpToPx(context, layout.grid.startSpacing)
        val verticalSpacing = dpToPx(context, layout.grid.topSpacing)
        val horizontalSpacingEnd = dpToPx(context, layout.grid.endSpacing)
        addItemDecoration(
            SpacingItemDecoration(
                horizontalSpacingStart,
                verticalSpacing,
                horizontalSpacingEnd,
                layout.grid.columns,
            ),
        )
    }

    /**
     * A column count of zero or less yields no layout manager. Otherwise
     * StorytellerStoriesGridView's helper builds a grid layout manager with that count.
     */
    override fun provideLayoutManager(): LinearLayoutManager? {
        return if (columnCount > 0) {
            with(StorytellerStoriesGridView) { context.createGridLayoutManager(columnCount) }
        } else {
            null
        }
    }
}
