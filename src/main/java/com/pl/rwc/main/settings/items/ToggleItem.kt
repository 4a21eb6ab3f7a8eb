/*
 * Binds a titled on/off switch and keeps its own checked state in step with the user's taps, so a
 * later rebind restores the last choice.
 */
package com.pl.rwc.main.settings.items

import android.widget.CompoundButton
import android.widget.TextView
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A setting that is on or off; each change goes to [onToggle]. */
class ToggleItem(
    private var checked: Boolean,
    private val title: String,
    private val onToggle: (Boolean) -> Unit,
) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_settings_toggle

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.requireViewById<TextView>(R.id.tvToggleTitle).text = title
        viewHolder.root.requireViewById<CompoundButton>(R.id.toggle).apply {
            // The listener is removed before isChecked is set, so restoring state on a recycled
            // view fires neither onToggle nor a previous item's listener.
            setOnCheckedChangeListener(null)
            isChecked = checked
            setOnCheckedChangeListener { _, isChecked ->
                checked = isChecked
                onToggle(isChecked)
            }
        }
    }
}
