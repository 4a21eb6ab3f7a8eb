package theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.LocalDimensions
import app.theme.LocalAppShapes
import app.ui.components.overrideColor
import androidx.compose.foundation.layout.WindowInsets

/**
 * The card tokens the lowered card modifiers read (app/ui4's ItemLayoutModifiers): the outline
 * colour (the palette's subtle colour, packed, as the content cards draw their outline), a colour
 * override's first entry in place of a token, the card's shape (the theme's card shape when the
 * config rounds the corners, else square) and the card's elevation (the cards' 4 dp shadow); for
 * app/effects' ModifierFactory also the surface colour, a block's padding and the shape of a
 * full-width card's overlay panel.
 */
object Tokens {

    class WindowInsets(val outline: Long, val surface: Long)

    class Dimens(val elevation: Float, val padding: Float)

    @JvmStatic
    fun colors(composer: Composer): WindowInsets = composer.consume(LocalAppColors).let {
        WindowInsets(it.subtle.value.toLong(), it.surface.value.toLong())
    }

    /** The first colour of [override] ("#RRGGBB" or an ARGB number), packed, else [color]. */
    @JvmStatic
    fun applyTint(color: Long, override: List<*>, composer: Composer): Long =
        overrideColor(override)?.value?.toLong() ?: color

    @JvmStatic
    fun cardShape(rounded: Boolean, composer: Composer): Shape =
        if (rounded) composer.consume(LocalAppShapes).card else RectangleShape

    /**
     * The overlay panel of a full-width card lies along the card's lower edge, so only its lower
     * corners follow the card's rounding (the theme's 12 dp card corners).
     */
    @JvmStatic
    fun fullWidthShape(rounded: Boolean, composer: Composer): Shape =
        if (rounded) RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp) else RectangleShape

    @JvmStatic
    fun dimens(composer: Composer): Dimens =
        Dimens(elevation = 4f, padding = composer.consume(LocalDimensions).padding.value)
}
