/*
 * Appends a tappable, optionally underlined or bold link to plain text. Taps reach onClick only
 * when the TextView showing the result uses a movement method such as LinkMovementMethod.
 */
package common

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import resources.LinkStyles

/** [text] followed by [linkText], which calls [onClick] when tapped. */
fun buildLinkText(
    text: String,
    context: Context,
    linkText: String,
    linkStyles: LinkStyles,
    onClick: () -> Unit,
): CharSequence {
    // A space separates the text from the link, and start marks where the link begins. For
    // example, "Read" and "more" give a span from 5 to 9.
    val builder = SpannableStringBuilder(text).append(' ')
    val start = builder.length
    builder.append(linkText)
    builder.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()

        override fun updateDrawState(ds: TextPaint) {
            // super applies the link colour and an underline. The next line then replaces the
            // underline with the style's choice.
            super.updateDrawState(ds)
            ds.isUnderlineText = linkStyles.underline
        }
    }, start, builder.length, 0)
    // Bold covers only the link, over the same range as the clickable span.
    if (linkStyles.bold) builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, 0)
    return builder
}
