/*
 * A clickable span that hands its link text to the text view's listener when tapped and draws the
 * link without an underline.
 */
package app.text

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.ixsafen.blazesdk.custom_views.BlazeExpandableAndScrollableTextView

internal class LinkClickSpan(
    val textView: BlazeExpandableAndScrollableTextView,
    val linkText: String?
) : ClickableSpan() {
    override fun onClick(widget: View) {
        textView.listener?.invoke(linkText!!)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The superclass applies the link colour and turns on the underline, so the underline must
        // be turned off after that call.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
