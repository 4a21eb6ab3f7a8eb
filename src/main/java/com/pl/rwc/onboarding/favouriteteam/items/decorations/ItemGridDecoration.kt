package com.pl.rwc.onboarding.favouriteteam.items.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieViewHolder
import kotlin.reflect.KClass

/** Spaces the cells of a grid evenly; only the item types in [types] get the spacing. */
class ItemGridDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    val types = mutableSetOf<KClass<*>>()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val item = (parent.getChildViewHolder(view) as? GroupieViewHolder)?.item ?: return
        if (types.none { it.isInstance(item) }) return
        val half = spacing / 2
        outRect.set(half, half, half, half)
    }
}
