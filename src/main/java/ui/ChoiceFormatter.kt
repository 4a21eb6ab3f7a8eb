package ui

import android.text.SpannableStringBuilder
import android.text.Spanned

/** The choices as one text, separated by dots, each choice's text marked with its ChoiceSpan. */
class ChoiceFormatter {
    fun format(choices: List<Choice>): CharSequence {
        val text = SpannableStringBuilder()
        choices.forEachIndexed { index, choice ->
            if (index > 0) text.append(SEPARATOR)
            val start = text.length
            text.append(choice.text)
            text.setSpan(ChoiceSpan(choice), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    private companion object {
        const val SEPARATOR = " • "
    }
}
