/*
 * Builds a Modifier from the theme value supplied through LocalColor. Both cases read the
 * ColorValue from the composer, pass its value to r20.i0_2.S on the empty modifier rather than on
 * the modifier passed in, and return the result. They differ only in the constant given to
 * composerImpl.Q.
 */
package app.effects

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.theme.ColorValue
import app.theme.LocalColor

class PaddingModifier(@JvmField val caseIndex: Int) : Function3<Modifier, Composer, Int, Modifier> {

    /**
     * composer must be an app.dispatch.ComposerImpl, or the cast throws ClassCastException.
     */
    override fun invoke(it: Modifier, composer: Composer, changed: Int): Modifier {
        return when (caseIndex) {
            0 -> {
                val composerImpl = composer as app.dispatch.ComposerImpl
                composerImpl.Q(2025702926)
                // Get padding value from theme
                val paddingValue = (composerImpl.k(LocalColor) as ColorValue).value
                val modifier = r20.i0_2.S(ui.EmptyModifier.INSTANCE, paddingValue, null, 30)
                composerImpl.p(false)
                modifier
            }
            else -> {
                val composerImpl = composer as app.dispatch.ComposerImpl
                composerImpl.Q(950655524)
                val paddingValue = (composerImpl.k(LocalColor) as ColorValue).value
                val modifier = r20.i0_2.S(ui.EmptyModifier.INSTANCE, paddingValue, null, 30)
                composerImpl.p(false)
                modifier
            }
        }
    }

    /**
     * DEFAULT and SECONDARY are the shared instances for cases 0 and 1.
     */
    companion object {
        @JvmField val DEFAULT = PaddingModifier(0)
        @JvmField val SECONDARY = PaddingModifier(1)
    }
}
