/*
 * Gives the countdown item equal space above and below, and leaves every other item's offsets at
 * zero.
 */
package com.pl.rwc.main.home.list.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pl.rwc.main.event.EventCountdownItem
import com.xwray.groupie.GroupAdapter

/** Space around the event's countdown. */
class EventCountdownSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Any adapter other than a GroupAdapter gets no spacing, since its items can't be checked.
        val adapter = parent.adapter as? GroupAdapter<*> ?: return
        // A view that is being removed has no adapter position, and looking it up would be out of
        // range.
        if (position == RecyclerView.NO_POSITION) return
        if (adapter.getItem(position) is EventCountdownItem) {
            outRect.top = spacing
            outRect.bottom = spacing
        }
    }
}
