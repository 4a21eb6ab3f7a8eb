package ui

/** One entry of a ChoiceTextView: the text it shows. */
interface Choice {
    val text: String
}
