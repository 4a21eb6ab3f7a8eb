/*
 * Adds a fixed bottom spacing under every timeline row, given in dp and turned into pixels; the
 * @Inject constructor lets Dagger create it.
 */
package com.pl.rwc.garremex.timeline

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject

/** A gap below each of the timeline's rows. */
class TimelineItemDecoration @Inject constructor() : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // dp times density, truncated: 8 dp at density 3 gives 24 px.
        outRect.bottom = (GAP_DP * view.resources.displayMetrics.density).toInt()
    }

    companion object {
        private const val GAP_DP = 8
    }
}
