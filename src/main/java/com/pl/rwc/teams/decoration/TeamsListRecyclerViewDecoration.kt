/*
 * Adds spacing pixels above every row except the first, so the list itself has no gap at its top.
 */
package com.pl.rwc.teams.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the rows of the teams list apart. */
class TeamsListRecyclerViewDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 gets nothing, and so does NO_POSITION (-1), for example during a removal.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = spacing
    }
}
