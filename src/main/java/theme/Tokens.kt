package theme

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import app.theme.LocalAppColors
import app.theme.LocalAppShapes
import app.ui.components.overrideColor

/**
 * The card tokens the lowered card modifiers read (app/ui4's ItemLayoutModifiers): the outline
 * colour (the palette's subtle colour, packed, as the content cards draw their outline), a colour
 * override's first entry in place of a token, the card's shape (the theme's card shape when the
 * config rounds the corners, else square) and the card's elevation (the cards' 4 dp shadow).
 */
object Tokens {

    class Colors(val outline: Long)

    class Dimens(val elevation: Float)

    @JvmStatic
    fun colors(composer: Composer): Colors = Colors(composer.consume(LocalAppColors).subtle.value.toLong())

    /** The first colour of [override] ("#RRGGBB" or an ARGB number), packed, else [color]. */
    @JvmStatic
    fun applyTint(color: Long, override: List<*>, composer: Composer): Long =
        overrideColor(override)?.value?.toLong() ?: color

    @JvmStatic
    fun cardShape(rounded: Boolean, composer: Composer): Shape =
        if (rounded) composer.consume(LocalAppShapes).card else RectangleShape

    @JvmStatic
    fun dimens(composer: Composer): Dimens = Dimens(elevation = 4f)
}
