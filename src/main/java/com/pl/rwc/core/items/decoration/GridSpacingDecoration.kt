package com.pl.rwc.core.items.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pl.rwc.core.items.ViewMoreItem
import com.xwray.groupie.GroupAdapter

/** Leaves [spacing] at the sides and below each "view more" row of a grid list. */
class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as? GroupAdapter<*> ?: return
        if (position == RecyclerView.NO_POSITION) return
        if (adapter.getItem(position) is ViewMoreItem) outRect.set(spacing, 0, spacing, spacing)
    }
}
