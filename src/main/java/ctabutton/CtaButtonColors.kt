package ctabutton

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import app.linkaction.CallToAction
import com.ixsafen.blazesdk.custom_views.BlazeTextWithIconButton

/**
 * The call to action's own colours on its button: the text in its text colour, the button filled
 * with its background colour (keeping the button's corners). A colour that does not parse leaves
 * that part as it was.
 */
fun BlazeTextWithIconButton.setCtaIcon(cta: CallToAction) {
    parseColorOrNull(cta.textColor)?.let { text -> textView.setTextColor(text) }
    parseColorOrNull(cta.backgroundColor)?.let { fill ->
        val drawable = (background as? GradientDrawable)?.mutate() as? GradientDrawable ?: GradientDrawable()
        drawable.setColor(fill)
        background = drawable
    }
}

/** Tints the button's icon: the style's [tint], else the call to action's text colour. */
fun BlazeTextWithIconButton.setCtaIconTint(tint: Int?, cta: CallToAction?) {
    val color = tint ?: cta?.let { parseColorOrNull(it.textColor) } ?: return
    iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
}

private fun parseColorOrNull(hex: String): Int? = try {
    Color.parseColor(hex)
} catch (e: IllegalArgumentException) {
    null
}
