/*
 * Indents the pool table's header, rows and dividers from both sides, and adds space above the
 * header alone.
 */
package com.pl.rwc.main.home.list.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pl.rwc.common.standings.PoolItemDecorationDivider
import com.pl.rwc.common.standings.StandingItem
import com.pl.rwc.main.home.list.PoolHeaderItem
import com.xwray.groupie.GroupAdapter

/** Insets the pool table (its header, rows and dividers) from the list's sides. */
class LatestPoolSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Other adapters are skipped because their items can't be typed.
        val adapter = parent.adapter as? GroupAdapter<*> ?: return
        // Views leaving the list report NO_POSITION and are left unchanged.
        if (position == RecyclerView.NO_POSITION) return
        val item = adapter.getItem(position)
        if (item is PoolHeaderItem || item is StandingItem || item is PoolItemDecorationDivider) {
            outRect.left = spacing
            outRect.right = spacing
            // Only the header gets top space, so the table stands apart from what is above it
            // while its rows stay packed together.
            if (item is PoolHeaderItem) outRect.top = spacing
        }
    }
}
