package ui

/** Told when the user taps a selectable choice. */
fun interface ChoiceListener {
    fun onChoiceSelected(choice: Choice)
}
