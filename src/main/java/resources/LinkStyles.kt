package resources

/** How the link inside a text is drawn. */
enum class LinkStyles(val underline: Boolean, val bold: Boolean) {
    Default(underline = true, bold = true)
}
