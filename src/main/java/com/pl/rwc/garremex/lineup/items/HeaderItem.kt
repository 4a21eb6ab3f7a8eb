/*
 * A Groupie row that shows a string resource as a section title in the line-up list.
 */
package com.pl.rwc.garremex.lineup.items

import android.widget.TextView
import androidx.annotation.StringRes
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A group's title (Starting XV, Substitutes) above its players. */
class HeaderItem(@StringRes val title: Int) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_lineup_header

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        // The Int overload of setText resolves the value as a string resource; requireViewById
        // throws if the layout has no tvLineupHeader.
        viewHolder.root.requireViewById<TextView>(R.id.tvLineupHeader).setText(title)
    }
}
