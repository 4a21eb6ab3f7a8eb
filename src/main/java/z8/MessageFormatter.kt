package z8

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import com.pl.library.sso.core.domain.entities.Link
import com.pl.library.sso.core.domain.entities.LinkableMessage

/**
 * A message from the sign-in server as text to show: each link's display text, where the message
 * holds it, opens the link (an e-mail link as mailto:).
 */
object MessageFormatter {
    fun format(message: LinkableMessage?, context: Context): CharSequence {
        val text = SpannableString(message?.displayText.orEmpty())
        message?.links.orEmpty().forEach { link ->
            val start = text.indexOf(link.displayText)
            if (link.displayText.isEmpty() || start < 0) return@forEach
            val target = if (link is Link.Email) "mailto:${link.url}" else link.url
            text.setSpan(URLSpan(target), start, start + link.displayText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}
