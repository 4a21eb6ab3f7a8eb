/*
 * Adds a fixed bottom spacing under every row of a RecyclerView, given in dp and turned into
 * pixels.
 */
package com.pl.rwc.garremex.lineup

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A gap below each of the line-ups' rows. */
class LineupItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // dp times screen density, truncated: 4 dp at density 2.75 gives 11 px.
        outRect.bottom = (GAP_DP * view.resources.displayMetrics.density).toInt()
    }

    companion object {
        private const val GAP_DP = 4
    }
}
