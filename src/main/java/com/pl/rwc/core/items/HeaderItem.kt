/*
 * A Groupie row that inflates the ranked players header layout; setBackgroundColor must be called
 * before the row is bound for the tint to reach its root view.
 */
package com.pl.rwc.core.items

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The column titles above a ranked players list, on the background colour set by [setBackgroundColor]. */
class HeaderItem : Item<GroupieViewHolder>() {

    /**
     * Holds a colour resource id, resolved into a colour only at bind time.
     */
    @ColorRes
    private var backgroundColor: Int = 0

    fun setBackgroundColor(@ColorRes color: Int) {
        backgroundColor = color
    }

    override fun getLayout(): Int = R.layout.item_ranked_players_header

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val root: View = viewHolder.root
        // 0 means no colour was set, so the layout's own background stays.
        if (backgroundColor != 0) root.setBackgroundColor(ContextCompat.getColor(root.context, backgroundColor))
    }
}
