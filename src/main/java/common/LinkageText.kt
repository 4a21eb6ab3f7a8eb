package common

import android.content.Context
import android.text.SpannableString
import androidx.core.text.HtmlCompat
import com.pl.library.sso.core.domain.entities.LinkableMessage
import utils.toText

/** The text with its HTML links (`<a href="...">`) as tappable spans. */
fun String.parsedLinkageFor(context: Context): SpannableString =
    SpannableString(HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY))

/** The message with its links as tappable spans. */
fun LinkableMessage.linked(context: Context): SpannableString = SpannableString(toText(context))
