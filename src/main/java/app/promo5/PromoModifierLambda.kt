/*
 * Supplies composable modifier factories that each wrap their work in a replaceable group on the
 * given composer. Variant 0 transforms the incoming modifier with fixed 16.dp and 32.dp values,
 * while the others read the current LocalSpacing and build a new modifier from it. Three shared
 * companion instances carry variants 0 to 2.
 */
package app.promo5

import androidx.compose.foundation.layout.a_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import r20.i0_2
import theme.LocalSpacing

/**
 * PromoModifierLambda - modifier factories for the promo carousel layout.
 */
class PromoModifierLambda(private val variant: Int) : (Modifier, Composer, Int) -> Modifier {

    /**
     * The changed parameter is not read.
     */
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        return when (variant) {
            0 -> {
                // Each branch uses its own group key and must end the group it starts before
                // returning.
                composer.startReplaceableGroup(-495785912)
                val result = a_2.k(modifier, 16.dp, 32.dp)
                composer.endReplaceableGroup()
                result
            }
            1 -> {
                composer.startReplaceableGroup(-165380575)
                val spacing = composer.consume(LocalSpacing).full
                // Built on a fresh Modifier, the incoming one is not chained
                val result = i0_2.S(Modifier, spacing, null, 30)
                composer.endReplaceableGroup()
                result
            }
            else -> {
                composer.startReplaceableGroup(-1915852618)
                // Same as variant 1 apart from the group key.
                val spacing = composer.consume(LocalSpacing).full
                val result = i0_2.S(Modifier, spacing, null, 30)
                composer.endReplaceableGroup()
                result
            }
        }
    }

    companion object {
        val START_PADDING = PromoModifierLambda(0)
        val END_PADDING = PromoModifierLambda(1)
        val CENTER_PADDING = PromoModifierLambda(2)
    }
}
