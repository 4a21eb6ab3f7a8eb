package app.widgets

/** Builds the toolbars' texts. */
object TextFactory {
    /** [text] shown as it is. */
    @JvmStatic fun fromString(text: String): UiText = UiText(text)
}
