/*
 * Adds bottom spacing, in pixels, under rows whose Groupie adapter item is a MatchItem, subclasses
 * included.
 */
package com.pl.rwc.matches.item.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pl.rwc.matches.item.MatchItem
import com.xwray.groupie.GroupAdapter

/** Spaces the match rows of a list apart. */
class MatchItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Lists with any other adapter get no offsets.
        val adapter = parent.adapter as? GroupAdapter<*> ?: return
        // Views being removed report NO_POSITION and are skipped.
        if (position != RecyclerView.NO_POSITION && adapter.getItem(position) is MatchItem) outRect.bottom = spacing
    }
}
