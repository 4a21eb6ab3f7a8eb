package button

/** A button's style (filled or outlined), as the option buttons' [options.OptionButtonStyle]. */
typealias ButtonStyle = options.OptionButtonStyle
