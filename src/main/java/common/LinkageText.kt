package common

import android.content.Context
import android.text.SpannableString
import androidx.core.text.HtmlCompat

/** The text with its HTML links (`<a href="...">`) as tappable spans. */
fun String.parsedLinkageFor(context: Context): SpannableString =
    SpannableString(HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY))
