/*
 * Provides four fixed lazy-list item bodies used as separators, shared through companion
 * instances. Variants 0, 1 and 2 run identical code: they read spacing from Dimens.spacing and the
 * outline colour from ColorLocals.palette, then call ButtonTheme.divider with a modifier built
 * from itemPadding. The last variant passes Spacers.spacer a modifier built from the same
 * itemPadding and 1f. All four use the same changed-flag skip test.
 */
package app.ui.menu

import app.dispatch.ComposerImpl
import app.widgets.Dimens
import ui.ButtonTheme
import ui.ColorLocals
import app.util.Spacers
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.lazy.LazyItemScope
import ui.EmptyModifier
import androidx.compose.runtime.Composer

class SpacerItemContent(@JvmField val variant: Int) : Function3<Any, Any?, Any?, Any> {
    /**
     * Each shared instance fixes one variant. Since variant is the only state, one instance can
     * serve every item that needs that separator.
     */
    companion object {
        @JvmField
        val spacerFirst: SpacerItemContent = SpacerItemContent(0)
        @JvmField
        val spacerSecond: SpacerItemContent = SpacerItemContent(1)
        @JvmField
        val spacerThird: SpacerItemContent = SpacerItemContent(2)
        @JvmField
        val spacerFourth: SpacerItemContent = SpacerItemContent(3)
    }

    override fun invoke(p0: Any, p1: Any?, p2: Any?): Any {
        when (this.variant) {
            0 -> {
                val lazyItem = p0 as LazyItemScope
                val composer = p1 as Composer
                // Same skip rule as the menu rows: changed masked with 0x51 must equal 16, as it
                // does for changed = 16 or 18.
                val changed = (p2 as Number).toInt()
                // Skip when nothing changed and the composer allows skipping
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // consume reads Dimens.spacing through the composer at composition time, so
                    // itemPadding comes from whatever the surrounding composition provides.
                    val spacing = (composer as ComposerImpl).consume(Dimens.spacing)
                    val color = composer.consume(ColorLocals.palette).outline
                    val modifier = a_2.j(EmptyModifier.INSTANCE, spacing.itemPadding)
                    // The arguments 1, 48 and 0 are fixed for every divider variant; only the
                    // modifier and the colour come from the composition.
                    ButtonTheme.divider(modifier, 1, color, composer, 48, 0)
                }
            }
            // Variants 1 and 2 repeat variant 0 exactly, so any change to the divider has to be
            // made in all three branches.
            1 -> {
                val lazyItem = p0 as LazyItemScope
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val spacing = (composer as ComposerImpl).consume(Dimens.spacing)
                    val color = composer.consume(ColorLocals.palette).outline
                    val modifier = a_2.j(EmptyModifier.INSTANCE, spacing.itemPadding)
                    ButtonTheme.divider(modifier, 1, color, composer, 48, 0)
                }
            }
            2 -> {
                val lazyItem = p0 as LazyItemScope
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val spacing = (composer as ComposerImpl).consume(Dimens.spacing)
                    val color = composer.consume(ColorLocals.palette).outline
                    val modifier = a_2.j(EmptyModifier.INSTANCE, spacing.itemPadding)
                    ButtonTheme.divider(modifier, 1, color, composer, 48, 0)
                }
            }
            else -> {
                // Every variant other than 0, 1 and 2 lands here, including spacerFourth. It reads
                // only spacing and uses no palette colour.
                val lazyItem = p0 as LazyItemScope
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val spacing = (composer as ComposerImpl).consume(Dimens.spacing)
                    // itemPadding goes through c_2.d, then c_2.c with 1f, before the modifier
                    // reaches Spacers.spacer.
                    Spacers.spacer(composer, c_2.c(c_2.d(EmptyModifier.INSTANCE, spacing.itemPadding), 1f))
                }
            }
        }
        return Unit
    }
}
