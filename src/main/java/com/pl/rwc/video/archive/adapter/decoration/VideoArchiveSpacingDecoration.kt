/*
 * Offsets each archive cell for a two-column grid, matching the adapter's span count of 2. The
 * column comes from the position's parity: left cells get half the spacing on their left, right
 * cells on their right, and the first row gets a full top gap.
 */
package com.pl.rwc.video.archive.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Keeps the archive's grid [spacing] away from the screen's sides and top. */
class VideoArchiveSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound have no position and get no offset.
        if (position == RecyclerView.NO_POSITION) return
        val column = position % 2
        // With spacing 15, position 3 is in column 1, so its right offset grows by 7 through
        // integer division.
        outRect.left += if (column == 0) spacing / 2 else 0
        outRect.right += if (column == 1) spacing / 2 else 0
        if (position < 2) outRect.top += spacing
    }
}
