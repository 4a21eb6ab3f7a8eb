package ui

import android.text.style.UnderlineSpan

/** Marks the text of one choice, so that a tap on it finds the choice. */
class ChoiceSpan(val choice: Choice) : UnderlineSpan()
