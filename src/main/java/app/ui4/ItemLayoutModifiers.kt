package app.ui4

import app.content.card.ContentCardConfig
import theme.Tokens

/**
 * Modifier factory for the card container. Variants 0 and 2 draw a 1-unit tinted outline border,
 * while 1 and any other value draw an elevation shadow. Each shape follows the config's corner
 * style.
 */
class ItemLayoutModifiers(@JvmField val isCheckboxVisible: ContentCardConfig, @JvmField val variant: Int) :
    k20.m_2 {
    override fun invoke(modifier: Any?, composerArg: Any?, changed: Any?): Any? {
        when (variant) {

            0 -> {
                val composer = composerArg as a1.q_2
                composer.startReplaceGroup(-992131151)
                val outline = Tokens.colors(composer).outline
                val config = isCheckboxVisible
                // The outline width is fixed at 1. Only the colour varies, through the border
                // tint.
                val stroke = android.support.v4.media.session.b_2.F(1f, Tokens.applyTint(outline, config.borderTint, composer))
                val shape = Tokens.cardShape(config.cornerStyle, composer)
                val width = stroke.a
                val brush = stroke.b
                val result = am.b_2.y(m1.i_2.d, width, brush, shape)
                composer.endReplaceGroup()
                return result
            }

            2 -> {
                val composer = composerArg as a1.q_2
                composer.startReplaceGroup(-2101056167)
                val outline = Tokens.colors(composer).outline
                val config = isCheckboxVisible
                val stroke = android.support.v4.media.session.b_2.F(1f, Tokens.applyTint(outline, config.borderTint, composer))
                val shape = Tokens.cardShape(config.cornerStyle, composer)
                val width = stroke.a
                val brush = stroke.b
                val result = am.b_2.y(m1.i_2.d, width, brush, shape)
                composer.endReplaceGroup()
                return result
            }

            1 -> {
                val composer = composerArg as a1.q_2
                composer.startReplaceGroup(515630594)
                val elevation = Tokens.dimens(composer).elevation
                val shape = Tokens.cardShape(isCheckboxVisible.cornerStyle, composer)
                // The 28 is a defaults mask for the callee's remaining parameters.
                val result = r20.i0_2.S(m1.i_2.d, elevation, shape, 28)
                composer.endReplaceGroup()
                return result
            }

            else -> {
                val composer = composerArg as a1.q_2
                composer.startReplaceGroup(94923754)
                val elevation = Tokens.dimens(composer).elevation
                val shape = Tokens.cardShape(isCheckboxVisible.cornerStyle, composer)
                val result = r20.i0_2.S(m1.i_2.d, elevation, shape, 28)
                composer.endReplaceGroup()
                return result
            }

        }

    }

}
