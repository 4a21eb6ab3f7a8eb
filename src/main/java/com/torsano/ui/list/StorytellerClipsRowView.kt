/*
 * Shows clips in a horizontal row, taking its layout manager from StorytellerStoriesRowView's
 * companion and its spacing from the active theme.
 */
package com.torsano.ui.list

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import ri.dpToPx
import ym.StoryRowItemDecoration

@Keep
open class StorytellerClipsRowView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : StorytellerClipsView(context, attrs, defStyleAttr) {
    override fun provideLayoutManager(): LinearLayoutManager =
        with(StorytellerStoriesRowView) { context.createLayoutManager() }

    override fun initDecorations() {
        activeTheme.resolve().clips().let {
            // The clips triple is read crosswise: second is the left edge, first the right, third
            // the gap between items.
            val leftSpacing = dpToPx(context, it.second)
            val rightSpacing = dpToPx(context, it.first)
            val itemSpacing = dpToPx(context, it.third)
            addItemDecoration(StoryRowItemDecoration(context, leftSpacing, rightSpacing, itemSpacing))
        }
    }
}
