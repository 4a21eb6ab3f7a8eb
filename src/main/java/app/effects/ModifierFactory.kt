/*
 * Supplies a three-argument modifier builder in which kind picks one of two looks for a featured
 * video card, reading colours, shapes and dimensions from the theme through the composer. Kind 0
 * returns an outline border. Any other kind returns the incoming modifier with a translucent
 * surface background, a shape chosen from the config, and theme padding. Each branch opens and
 * closes a replace group with its own key, so the composer keeps the two results apart.
 */
package app.effects

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.featuredvideo.FeaturedVideoCardConfig
import theme.Tokens as ThemeHelper

public class ModifierFactory(
    @JvmField val config: FeaturedVideoCardConfig,
    @JvmField val kind: Int
) : k20.m_2 {

    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                modifier as Modifier
                val composerImpl = (composer as Composer) as app.dispatch.ComposerImpl
                (changed as Number).toInt()
                // Every group start is matched by its end before returning, including the
                // nested groups in each shape branch.
                composerImpl.startReplaceGroup(-203820843)
                // Builds a stroke of width 1 in the outline colour, with the card's outline colour
                // override passed to applyTint; the border is applied to ui.EmptyModifier.INSTANCE, not to the incoming
                // modifier.
                val stroke = BorderStroke(
                    1.dp,
                    Color(ThemeHelper.applyTint(ThemeHelper.colors(composerImpl).outline, this.config.cardOutlineColorOverride, composerImpl).toULong())
                )
                val shape = t1.s_2.a
                val width = stroke.width
                val brush = stroke.brush
                val result = ui.EmptyModifier.INSTANCE.border(width, brush, shape)
                composerImpl.endReplaceGroup()
                return result
            }
            else -> {
                val current = modifier as Modifier
                val composerImpl = (composer as Composer) as app.dispatch.ComposerImpl
                (changed as Number).toInt()
                composerImpl.startReplaceGroup(1912371855)
                // The theme's surface colour is tinted with x10.v_2.d and given alpha 0.7. Its
                // packed value, as a Long, is the background passed to a_2.b together with current
                // and the chosen shape.
                val background = Color(
                    ThemeHelper.applyTint(ThemeHelper.colors(composerImpl).surface, x10.v_2.d, composerImpl).toULong()
                ).copy(alpha = 0.7f).value.toLong()
                val config = this.config
                val isOverlay = config.darkOverlay
                val isRounded = config.roundedCorners
                val shape: Shape
                // fullWidthShape is picked only when darkOverlay and fullWidth are both true;
                // either flag alone leads to cardShape, and both calls take roundedCorners. Each
                // choice sits in a nested group with a distinct key, so a config change between
                // recompositions replaces the group instead of mixing the two calls' state.
                if (isOverlay && config.fullWidth) {
                    composerImpl.startReplaceGroup(-517786208)
                    shape = ThemeHelper.fullWidthShape(isRounded, composerImpl)
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(-517781919)
                    shape = ThemeHelper.cardShape(isRounded, composerImpl)
                    composerImpl.endReplaceGroup()
                }
                // a_2.b receives current, and its result goes to a_2.j along with the theme's
                // padding, so the returned modifier is built on the caller's modifier.
                val result = androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.a_2.b(current, background, shape),
                    ThemeHelper.dimens(composerImpl).padding
                )
                composerImpl.endReplaceGroup()
                return result
            }
        }
    }
}
