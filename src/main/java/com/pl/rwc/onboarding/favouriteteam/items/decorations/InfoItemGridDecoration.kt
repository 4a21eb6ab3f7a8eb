package com.pl.rwc.onboarding.favouriteteam.items.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space below the grid's header row (its first row), above the team cells. */
class InfoItemGridDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) outRect.bottom = spacing
    }
}
