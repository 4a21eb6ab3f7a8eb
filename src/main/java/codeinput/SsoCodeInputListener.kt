package codeinput

/** Told by SsoCodeInputView of each change of its code (unset digits as "*") and when the code is entered. */
interface SsoCodeInputListener {
    fun onValueChanged(value: CharSequence)
    fun onCodeEntered()
}
