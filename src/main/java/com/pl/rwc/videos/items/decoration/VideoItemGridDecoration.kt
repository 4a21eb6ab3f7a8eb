/*
 * Spaces out the half-width cells of a two-column Groupie list, leaving out any item whose class
 * is in the set that callers fill through excludedItemTypes.
 */
package com.pl.rwc.videos.items.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import kotlin.reflect.KClass

/** Spaces the two-column grid items (videos) of a list apart, except items of the excluded types. */
class VideoItemGridDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    private val excluded = mutableSetOf<KClass<out Item<*>>>()

    fun excludedItemTypes(): MutableSet<KClass<out Item<*>>> = excluded

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as? GroupAdapter<*> ?: return
        if (position == RecyclerView.NO_POSITION) return
        val item = adapter.getItem(position)
        // Asked about two columns, a half-width item such as VideoItem answers 1, so full-width
        // items get no offsets.
        if (item.getSpanSize(2, position) != 1 || excluded.any { it.isInstance(item) }) return
        // Each side gets half the spacing: with spacing 16, two neighbours sit 16 apart and the
        // list's edges get 8, while the bottom gets the full 16.
        outRect.left = spacing / 2
        outRect.right = spacing / 2
        outRect.bottom = spacing
    }
}
