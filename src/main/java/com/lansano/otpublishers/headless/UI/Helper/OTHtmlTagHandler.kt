package com.lansano.otpublishers.headless.UI.Helper

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/**
 * Renders the list tags that Html.fromHtml leaves out of consent texts: each list item starts on
 * its own line with a bullet.
 */
class OTHtmlTagHandler : Html.TagHandler {
    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader?) {
        if (tag.equals("li", ignoreCase = true) && opening) {
            if (output.isNotEmpty() && output[output.length - 1] != '\n') {
                output.append('\n')
            }
            output.append("\u2022 ")
        } else if (tag.equals("ul", ignoreCase = true) && !opening) {
            output.append('\n')
        }
    }
}
