/*
 * Produces a padding modifier from a composition local, choosing the source by kind. Kind 0 reads
 * horizontalPadding from the layout dimens local; any other kind reads padding from the card
 * dimens local. The incoming modifier is only cast, and each result is built from EmptyModifier
 * instead. Each branch reads its local inside its own keyed replace group.
 */
package app.ui3

import dimens.CardDimens
import dimens.CardDimensLocals
import graphics.ColorMath
import app.dispatch.ComposerImpl
import theme.LayoutDimens
import theme.ThemeLocals
import ui.EmptyModifier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class PaddingModifierFactory(val kind: Int) : Function3<Any, Any, Any, Any> {
    companion object {
        /**
         * Default and Alternate are the two shared instances, covering kinds 0 and 1.
         */
        val Default: PaddingModifierFactory = PaddingModifierFactory(0)
        val Alternate: PaddingModifierFactory = PaddingModifierFactory(1)
    }

    override fun invoke(modifierArg: Any, composerArg: Any, changedArg: Any): Any {
        when (kind) {
            0 -> {
                modifierArg as Modifier
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(-1776173582)
                // The cast throws ClassCastException if the local holds something other than
                // LayoutDimens.
                val horizontalPadding: Float = (composerImpl.consume(ThemeLocals.localLayoutDimens) as LayoutDimens).horizontalPadding
                val padded = androidx.compose.foundation.layout.a_2.l(EmptyModifier.INSTANCE, horizontalPadding, 0.0f, 2)
                composerImpl.endReplaceGroup()
                return padded
            }
            else -> {
                modifierArg as Modifier
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(-380840652)
                val padding: Float = (composerImpl.consume(CardDimensLocals.localCardDimens) as CardDimens).padding
                val padded = ColorMath.padded(EmptyModifier.INSTANCE, padding, null, 30)
                composerImpl.endReplaceGroup()
                return padded
            }
        }
    }
}
