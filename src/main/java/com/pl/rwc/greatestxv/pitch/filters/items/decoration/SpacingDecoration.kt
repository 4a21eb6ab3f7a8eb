/*
 * Adds a fixed gap below each row, read once from rwc_list_spacing in pixels.
 */
package com.pl.rwc.greatestxv.pitch.filters.items.decoration

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telvidor.main.R

/** Spaces the players of the filter's list apart. */
class SpacingDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    private val spacing = resources.getDimensionPixelSize(R.dimen.rwc_list_spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom is set, so the last row also gets the gap and nothing comes before the
        // first row.
        outRect.bottom = spacing
    }
}
