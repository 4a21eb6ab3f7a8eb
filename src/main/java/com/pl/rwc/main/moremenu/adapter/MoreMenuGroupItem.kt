/*
 * Draws one menu group as a title above a row for each entry, rebuilt on every bind. Taps go to an
 * optional listener that the group's owner sets.
 */
package com.pl.rwc.main.moremenu.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.pl.rwc.core.data.model.MoreMenuEntity
import com.pl.rwc.core.domain.entities.MoreMenuGroup
import com.pl.rwc.main.moremenu.view.MoreMenuItemView
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import javax.inject.Inject

/** One group of the more menu: its title and a row per entry. */
class MoreMenuGroupItem @Inject constructor() : Item<GroupieViewHolder>() {

    /**
     * Read at tap time, so it can be set after binding. While it is null, taps do nothing.
     */
    var onItemClickListener: ((MoreMenuEntity) -> Unit)? = null

    private var group: MoreMenuGroup? = null

    /**
     * Stores the group and asks Groupie to rebind, so a new group shows without replacing the
     * item.
     */
    fun bind(group: MoreMenuGroup) {
        this.group = group
        notifyChanged()
    }

    override fun getLayout(): Int = R.layout.item_more_menu_group

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        // Until a group is given, bind leaves the recycled view as it was.
        val group = group ?: return
        viewHolder.root.requireViewById<TextView>(R.id.tvGroupTitle).setText(group.titleRes)
        val entries = viewHolder.root.requireViewById<LinearLayout>(R.id.groupEntries)
        // Rows left from the holder's last bind are cleared before new ones are added.
        entries.removeAllViews()
        group.items.forEach { entity ->
            val row = MoreMenuItemView(entries.context)
            row.bind(entity)
            row.setOnClickListener { onItemClickListener?.invoke(entity) }
            // Each row spans the group's width and is as tall as its content.
            entries.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
