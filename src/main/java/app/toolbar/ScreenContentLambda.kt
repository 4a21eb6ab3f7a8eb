/*
 * Draws one of several small fixed pieces of toolbar content, picked by the integer given at
 * construction, through one invoke that takes the composer and a changed-bits integer. Every
 * branch first tests those bits together with the composer's x(); when the test holds it only
 * calls K() and draws nothing. Otherwise kinds 2 to 7 emit a crest image, the team name text,
 * coloured content, a crest with a dialer badge, a favourite icon or a profile icon, and the else
 * branch emits a tinted logo. Colours, typography and spacing are read from composition locals
 * through k(). The companion holds one shared instance for each kind from 0 to 10.
 */
package app.toolbar

import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.FillElement
import app.common.CommonComposables
import app.dispatch.ComposerImpl
import app.dispatch.ComposerUtils
import app.graphics.BlendColorFilter
import app.graphics.BlendFilterFactory
import app.graphics.ColorConversions
import app.helpers.CompositeKeys
import app.layout.BoxPolicies
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier
import app.node.NodeOps
import app.res.Painters
import app.shapes.RoundedShapes
import app.typography.Typography
import app.typography.TypographyLocals
import app.theme.ColorsLocal
import app.theme.AppColors
import app.widgets.ThemeDimensionLocals
import app.widgets.ThemeDimensions
import com.telvidor.main.R
import ui.Icons
import ui.TextComposables
import androidx.compose.runtime.Composer

/** Small composable slots; [kind] selects which content is drawn. */
class ScreenContentLambda(val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * p1 must be a Composer and p2 a Number; any other argument type makes the casts throw
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        when (kind) {
            // Kinds 0, 1, 8 and 9 share this branch and emit nothing on either path; at most they
            // make the K() call when the bit test holds.
            0, 1, 8, 9 -> {
                // Only bits 0, 1 and 3 of p2 count: p2 = 2 gives 2 and 0xb = 2, so x() is
                // consulted; p2 = 3 gives 3 and skips the test; p2 = 6 gives 2 and also reaches
                // x().
                if ((p2 as Number).toInt() and 0xb == 2 && (composer as ComposerImpl).x()) {
                    composer.K()
                }
            }
            2 -> {
                if ((p2 as Number).toInt() and 0xb == 2 && (composer as ComposerImpl).x()) {
                    composer.K()
                } else {
                    // Draws the ic_crest_aus painter with a modifier built from EmptyModifier and
                    // 36f; kind 5 draws the same drawable as its full-size layer.
                    com.bumptech.glide.c_2.f(
                        Painters.fromResource(R.drawable.ic_crest_aus, composer, 0),
                        null,
                        androidx.compose.foundation.layout.c_2.i(EmptyModifier.INSTANCE, 36f),
                        null,
                        null,
                        0f,
                        null,
                        composer,
                        440,
                        120
                    )
                }
            }
            3 -> {
                if ((p2 as Number).toInt() and 0xb == 2 && (composer as ComposerImpl).x()) {
                    composer.K()
                } else {
                    // The 8f padding is passed to a_2.l with 0f and 2; the text takes contentColor
                    // from the colours local and the title style from the Typography read through
                    // TypographyLocals.LOCAL.
                    val padding = 8.0f
                    val modifier = androidx.compose.foundation.layout.a_2.l(EmptyModifier.INSTANCE, padding, 0.0f, 2)
                    val text = CommonComposables.localizedString(R.string.team_name_aus, composer)
                    val colorLocal = ColorsLocal.local
                    val impl = composer as ComposerImpl
                    TextComposables.Text(
                        text,
                        modifier,
                        (impl.k(colorLocal) as AppColors).contentColor,
                        0L,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        1,
                        0,
                        null,
                        (impl.k(TypographyLocals.LOCAL) as Typography).title,
                        composer,
                        48,
                        3072,
                        57336
                    )
                }
            }
            // Kind 4 hands only the current contentColor to ColoredContent; every other argument
            // is fixed.
            4 -> {
                if ((p2 as Number).toInt() and 0xb == 2 && (composer as ComposerImpl).x()) {
                    composer.K()
                } else {
                    val colorLocal = ColorsLocal.local
                    CommonComposables.ColoredContent(
                        ((composer as ComposerImpl).k(colorLocal) as AppColors).contentColor,
                        null,
                        composer,
                        0,
                        2
                    )
                }
            }
            5 -> {
                if ((p2 as Number).toInt() and 0xb == 2 && (composer as ComposerImpl).x()) {
                    composer.K()
                } else {
                    // Kind 5 builds a layout node by hand and places two children in it: the crest
                    // filling it and a dialer icon badge aligned with Alignments.ICON_ALIGNMENT.
                    // The same spacing from ThemeDimensions pads both the outer node and the
                    // badge.
                    val dimensionLocal = ThemeDimensionLocals.LOCAL
                    val impl = composer as ComposerImpl
                    val spacing = (impl.k(dimensionLocal) as ThemeDimensions).spacing
                    val base = EmptyModifier.INSTANCE
                    val paddedModifier = androidx.compose.foundation.layout.a_2.j(base, spacing)
                    val measurePolicy = BoxPolicies.measurePolicy(Alignments.BOX_CONTENT, false)
                    // compositeKey is read from P before the node calls; further down it is
                    // written only when O is set or G() returns a different value, so an unchanged
                    // key is not written again.
                    val compositeKey = impl.P
                    val localMap = impl.m()
                    val materialized = ComposedModifiers.materialize(composer, paddedModifier)
                    val constructor = NodeOps.CONSTRUCTOR
                    impl.U()
                    // O picks between l(constructor) and d0(); either way the four updates below
                    // run in the same order: measure policy, local map, composite key, then
                    // modifier.
                    if (impl.O) {
                        impl.l(constructor)
                    } else {
                        impl.d0()
                    }
                    ComposerUtils.updateNode(composer, measurePolicy, NodeOps.SET_MEASURE_POLICY)
                    ComposerUtils.updateNode(composer, localMap, NodeOps.SET_LOCAL_MAP)
                    val setCompositeKey = NodeOps.SET_COMPOSITE_KEY
                    if (impl.O || impl.G() != compositeKey) {
                        CompositeKeys.update(compositeKey, impl, compositeKey, setCompositeKey)
                    }
                    ComposerUtils.updateNode(composer, materialized, NodeOps.SET_MODIFIER)
                    // The crest here uses the shared FillElement from c_2.c instead of the 36f
                    // size used by kind 2.
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.c
                    com.bumptech.glide.c_2.f(
                        Painters.fromResource(R.drawable.ic_crest_aus, composer, 0),
                        null,
                        fill,
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        440,
                        120
                    )
                    // The badge modifier is built inside out: a 20f size from base, then a_2.b
                    // with contentColor and RoundedShapes.BADGE, then a_2.j with the theme
                    // spacing, and last b_2.a.a with ICON_ALIGNMENT.
                    val badgeSize = androidx.compose.foundation.layout.c_2.i(base, 20f)
                    val colorLocal = ColorsLocal.local
                    val badgeModifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.a_2.b(
                            badgeSize,
                            (impl.k(colorLocal) as AppColors).contentColor,
                            RoundedShapes.BADGE
                        ),
                        (impl.k(dimensionLocal) as ThemeDimensions).spacing
                    )
                    val alignment = Alignments.ICON_ALIGNMENT
                    val alignedModifier = androidx.compose.foundation.layout.b_2.a.a(badgeModifier, alignment)
                    // The dialer drawable comes from the platform android.R set and is tinted with
                    // accentColor, while the badge behind it uses contentColor.
                    val tint = (impl.k(colorLocal) as AppColors).accentColor
                    Icons.Icon(
                        Painters.fromResource(android.R.drawable.ic_dialog_dialer, composer, 0),
                        null,
                        alignedModifier,
                        tint,
                        composer,
                        56,
                        0
                    )
                    // p(true) is the last call of this branch and comes after both children; the
                    // same U() then p(true) ordering wraps the hand-built rows in
                    // SimpleToolbarLambda.
                    impl.p(true)
                }
            }
            // Kind 6 draws ic_favourite_off at 40f and passes 0L as the tint argument, whereas
            // kind 7 passes contentColor and no modifier.
            6 -> {
                if ((p2 as Number).toInt() and 0xb == 2 && (composer as ComposerImpl).x()) {
                    composer.K()
                } else {
                    Icons.Icon(
                        Painters.fromResource(R.drawable.ic_favourite_off, composer, 0),
                        null,
                        androidx.compose.foundation.layout.c_2.i(EmptyModifier.INSTANCE, 40f),
                        0L,
                        composer,
                        440,
                        8
                    )
                }
            }
            7 -> {
                if ((p2 as Number).toInt() and 0xb == 2 && (composer as ComposerImpl).x()) {
                    composer.K()
                } else {
                    val painter = Painters.fromResource(R.drawable.ic_profile, composer, 0)
                    val colorLocal = ColorsLocal.local
                    Icons.Icon(
                        painter,
                        null,
                        null,
                        ((composer as ComposerImpl).k(colorLocal) as AppColors).contentColor,
                        composer,
                        56,
                        4
                    )
                }
            }
            else -> {
                // Every kind above 9 ends here, not just 10; ScreenContentLambda(42), for example,
                // also draws the logo.
                if ((p2 as Number).toInt() and 0xb == 2 && (composer as ComposerImpl).x()) {
                    composer.K()
                } else {
                    // The 48f logo size goes through c_2.d, not the c_2.i used by kinds 2 and 6.
                    val size = 48.0f
                    val modifier = androidx.compose.foundation.layout.c_2.d(EmptyModifier.INSTANCE, size)
                    val painter = Painters.fromResource(R.drawable.ic_logo_home, composer, 0)
                    val colorLocal = ColorsLocal.local
                    val tint = ((composer as ComposerImpl).k(colorLocal) as AppColors).accentColor
                    // The accent tint and mode 5 appear twice in the filter: once in
                    // BlendColorFilter itself and once in the platform filter chosen by SDK level,
                    // where ColorConversions converts both for the PorterDuff path.
                    com.bumptech.glide.c_2.f(
                        painter,
                        null,
                        modifier,
                        null,
                        null,
                        0.0f,
                        BlendColorFilter(
                            tint,
                            5,
                            // Platform blend filters exist from API 29; older versions use a PorterDuff filter.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) BlendFilterFactory.INSTANCE.create(tint, 5)
                            else PorterDuffColorFilter(
                                ColorConversions.toArgb(tint),
                                ColorConversions.toPorterDuffMode(5)
                            )
                        ),
                        composer,
                        440,
                        56
                    )
                }
            }
        }
        return Unit
    }

    /**
     * One instance per kind 0 to 10; kinds 0, 1, 8 and 9 behave identically, so EmptyContent,
     * EmptyLargeContent, EmptyContentAlt and EmptyContentAlt2 all draw nothing despite their
     * different names.
     */
    companion object {
        val EmptyContent = ScreenContentLambda(0)
        val EmptyLargeContent = ScreenContentLambda(1)
        val CrestContent = ScreenContentLambda(2)
        val TeamNameContent = ScreenContentLambda(3)
        val ToolbarIconContent = ScreenContentLambda(4)
        val DialerIconContent = ScreenContentLambda(5)
        val FavouriteIconContent = ScreenContentLambda(6)
        val ProfileIconContent = ScreenContentLambda(7)
        val EmptyContentAlt = ScreenContentLambda(8)
        val EmptyContentAlt2 = ScreenContentLambda(9)
        val LogoContent = ScreenContentLambda(10)
    }
}
