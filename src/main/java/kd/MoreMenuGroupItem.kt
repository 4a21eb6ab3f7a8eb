/*
 * Shows one group of menu entries. bind sets the group's title and rebuilds one MoreMenuItemView
 * per entry, and each row's click hands its entry to onItemClicked.
 */
package kd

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

/** One group of the Rwc23 more menu: its title and a row per entry; a tapped row goes to [onItemClicked]. */
class MoreMenuGroupItem @Inject constructor() : Item<GroupieViewHolder>() {

    /**
     * Must be set before bind runs, or reading it throws.
     */
    lateinit var group: MoreMenuGroup

    /**
     * Defaults to doing nothing; it is read when a tap happens, so a handler set after bind still
     * receives taps.
     */
    var onItemClicked: (MoreMenuEntity) -> Unit = {}

    override fun getLayout(): Int = R.layout.item_more_menu_group

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.requireViewById<TextView>(R.id.tvGroupTitle).setText(group.titleRes)
        val entries = viewHolder.root.requireViewById<LinearLayout>(R.id.groupEntries)
        // A recycled holder still holds the previous group's rows; without clearing them, rows
        // would pile up.
        entries.removeAllViews()
        group.items.forEach { entity ->
            val row = MoreMenuItemView(entries.context)
            row.bind(entity)
            row.setOnClickListener { onItemClicked(entity) }
            // Each row fills the group's width and takes its own height.
            entries.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
