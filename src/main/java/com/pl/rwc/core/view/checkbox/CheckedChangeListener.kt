/*
 * Adapts a Boolean callback to CompoundButton's checked-change listener, forwarding only the new
 * checked state and ignoring the button.
 */
package com.pl.rwc.core.view.checkbox

/** Listens when [android.widget.CompoundButton]'s state changes. */
class CheckedChangeListener(
    private val block: (isChecked: kotlin.Boolean) -> kotlin.Unit
) : android.widget.CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: android.widget.CompoundButton?, isChecked: kotlin.Boolean) {
        block(isChecked)
    }
}
