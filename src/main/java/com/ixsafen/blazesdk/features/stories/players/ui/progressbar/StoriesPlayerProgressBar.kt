package com.ixsafen.blazesdk.features.stories.players.ui.progressbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.ui.storyprogress.StoryProgressView
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerProgressBarStyle

/**
 * The stories player's segmented progress: one StoryProgressView a page of the story, side by
 * side. d holds the segments in page order, e the page now playing.
 */
class StoriesPlayerProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val d: MutableList<View> = mutableListOf()

    var e: Int = 0

    init {
        orientation = HORIZONTAL
    }

    /** Adds one segment drawn in the given style. */
    fun b(style: BlazeStoryPlayerProgressBarStyle?) {
        val segment = StoryProgressView(context)
        segment.setProgressBarColors(style)
        segment.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        addView(segment)
        d.add(segment)
    }

    /** Makes page [index] the current one: the segments before it full, it and those after it empty. */
    fun a(index: Int) {
        e = index
        d.forEachIndexed { i, view ->
            val segment = view as StoryProgressView
            val max = segment.binding.progressIndicator.max.toLong()
            segment.updateProgress(if (i < index) max else 0L, max)
        }
    }
}
