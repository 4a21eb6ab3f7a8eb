package listener

/** Told by SsoCheckboxView when its box is ticked or cleared. */
fun interface CheckboxListener {
    fun onCheckedChange(isChecked: Boolean)
}
