package x7

/** What an input field reports: focus gained and lost, each new value, and the keyboard's action. */
class InputFieldListener(
    val onFocus: () -> Unit = {},
    val onFocusLost: () -> Unit = {},
    val onValueChanged: (String) -> Unit = {},
    val onEditorAction: (Int) -> Boolean = { false },
) {
    fun onFocusGained() = onFocus()
}
