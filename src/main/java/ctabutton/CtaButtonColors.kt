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

/** The kit's colours are "#RRGGBB" or "#RRGGBBAA" (alpha last); Android's int has alpha first. */
private fun parseColorOrNull(rgba: String): Int? = try {
    if (rgba.length == 9 && rgba.startsWith("#")) {
        Color.parseColor("#" + rgba.substring(7) + rgba.substring(1, 7))
    } else {
        Color.parseColor(rgba)
    }
} catch (e: IllegalArgumentException) {
    null
}
