package options

/** How an option's button is drawn: filled in the accent colour, or outlined. */
data class OptionButtonStyle(val filled: Boolean)
