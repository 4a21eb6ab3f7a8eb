/*
 * Binds a titled notification switch whose state lives in the item, so isEnabled reports the
 * latest value, whether it came from construction or from a tap.
 */
package com.pl.rwc.main.settings.rwc23.item

import android.widget.CompoundButton
import android.widget.TextView
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A notification setting that is on or off; each change goes to [onToggled]. */
class Rwc23NotificationSettingItem(
    isEnabled: Boolean,
    private val title: String,
    private val onToggled: (Boolean) -> Unit,
) : Item<GroupieViewHolder>() {

    /**
     * Mutable copy of the constructor value, updated by the listener, so isEnabled() and later
     * binds see the last choice.
     */
    private var enabled = isEnabled

    fun isEnabled(): Boolean = enabled

    override fun getLayout(): Int = R.layout.item_settings_toggle

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.requireViewById<TextView>(R.id.tvToggleTitle).text = title
        viewHolder.root.requireViewById<CompoundButton>(R.id.toggle).apply {
            // Clearing the listener first keeps the isChecked assignment from calling onToggled
            // for a state the user did not change.
            setOnCheckedChangeListener(null)
            isChecked = enabled
            setOnCheckedChangeListener { _, isChecked ->
                enabled = isChecked
                onToggled(isChecked)
            }
        }
    }
}
