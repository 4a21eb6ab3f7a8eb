package com.pl.rwc.garremex.common.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pl.rwc.garremex.landing.adapter.SectionTitleItem
import com.xwray.groupie.GroupAdapter

/** Sets each titled block of the match centre apart from the one above it by a gap. */
class SectionDividerDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as? GroupAdapter<*> ?: return
        if (position <= 0) return
        if (adapter.getItem(position) is SectionTitleItem) outRect.top = (view.resources.displayMetrics.density * GAP_DP).toInt()
    }

    private companion object {
        const val GAP_DP = 8
    }
}
