/*
 * Builds the outline or shadow modifier for a content card from its config, as a three-argument
 * composable lambda whose branch is fixed by variant. Variants 0 and 2 return a 1.dp border in the
 * theme outline colour after Tokens.applyTint with cardOutlineColorOverride. Variant 1 and any
 * other value return a shadow at the theme elevation. Both kinds take their shape from
 * Tokens.cardShape(roundedCorners), and each branch wraps its work in its own replace group.
 */
package app.ui4

import app.content.card.ContentCardConfig
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.Tokens

/**
 * isCheckboxVisible holds the card config; only cardOutlineColorOverride and roundedCorners are
 * read from it.
 */
class ItemLayoutModifiers(@JvmField val isCheckboxVisible: ContentCardConfig, @JvmField val variant: Int) :
    k20.m_2 {
    /**
     * Each branch starts from EmptyModifier and returns it with one border or one shadow added.
     * composerArg must be an app.dispatch.ComposerImpl or the cast fails.
     */
    override fun invoke(modifier: Any?, composerArg: Any?, changed: Any?): Any? {
        when (variant) {

            0 -> {
                val composer = composerArg as app.dispatch.ComposerImpl
                composer.startReplaceGroup(-992131151)
                val outline = Tokens.colors(composer).outline
                val config = isCheckboxVisible
                // The tinted outline is converted with toULong to build a Color, and the stroke's
                // width and brush are then passed to border.
                val stroke = BorderStroke(1f.dp, Color(Tokens.applyTint(outline, config.cardOutlineColorOverride, composer).toULong()))
                val shape = Tokens.cardShape(config.roundedCorners, composer)
                val width = stroke.width
                val brush = stroke.brush
                val result = ui.EmptyModifier.INSTANCE.border(width, brush, shape)
                composer.endReplaceGroup()
                return result
            }

            // Same border as variant 0, under a different group key.
            2 -> {
                val composer = composerArg as app.dispatch.ComposerImpl
                composer.startReplaceGroup(-2101056167)
                val outline = Tokens.colors(composer).outline
                val config = isCheckboxVisible
                val stroke = BorderStroke(1f.dp, Color(Tokens.applyTint(outline, config.cardOutlineColorOverride, composer).toULong()))
                val shape = Tokens.cardShape(config.roundedCorners, composer)
                val width = stroke.width
                val brush = stroke.brush
                val result = ui.EmptyModifier.INSTANCE.border(width, brush, shape)
                composer.endReplaceGroup()
                return result
            }

            1 -> {
                val composer = composerArg as app.dispatch.ComposerImpl
                composer.startReplaceGroup(515630594)
                val elevation = Tokens.dimens(composer).elevation
                val shape = Tokens.cardShape(isCheckboxVisible.roundedCorners, composer)
                val result = ui.EmptyModifier.INSTANCE.shadow(elevation.dp, shape)
                composer.endReplaceGroup()
                return result
            }

            else -> {
                val composer = composerArg as app.dispatch.ComposerImpl
                composer.startReplaceGroup(94923754)
                val elevation = Tokens.dimens(composer).elevation
                val shape = Tokens.cardShape(isCheckboxVisible.roundedCorners, composer)
                val result = ui.EmptyModifier.INSTANCE.shadow(elevation.dp, shape)
                composer.endReplaceGroup()
                return result
            }

        }

    }

}
