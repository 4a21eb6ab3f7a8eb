/*
 * Implements composable content as a function of an argument, a composer and changed flags, with
 * kind choosing what is emitted. Kind 0 emits nothing, and kinds 1, 3 and 4 emit nothing but still
 * skip when allowed. Kind 2 draws three 40-size icon buttons, and any other kind draws one skip
 * button with a label and icon. Each drawing branch first tests the flags and the composer's
 * skipping state. Each click handler is remembered in its own replace group, so recomposition
 * reuses it.
 */
package app.toolbar

import app.dispatch.ComposerImpl
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import app.widgets.PoolsRouteCompanion
import app.widgets.TeamTheme
import com.telvidor.main.R
import rm.ConfigLoader
import app.consent.support.TextResources
import unnamed.ProviderSupplier
import ui.d1_2
import ui.q2_2
import androidx.compose.runtime.Composer

class ToolbarComposables(val kind: Int) : (Any, Composer, Int) -> Unit {

    override fun invoke(p1: Any, p2: Composer, p3: Int) {
        when (kind) {
            0 -> Unit

            1, 3, 4 -> {
                // Nothing to draw; only skip when the inputs are unchanged.
                if ((p3 and 0x51) == 16) {
                    val composer = p2 as ComposerImpl
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                    }
                }
            }

            2 -> {
                if ((p3 and 0x51) == 16 && (p2 as ComposerImpl).skipping) {
                    (p2 as ComposerImpl).skipToGroupEnd()
                } else {
                    val size = 40f
                    // All three buttons apply c_2.i with this base and size 40.
                    val base = ui.EmptyModifier.INSTANCE
                    val buttonModifier = c_2.i(base, size)
                    val defaultColors = q2_2.j(p2)
                    val localColors = TeamTheme.localColors
                    val composer = p2 as ComposerImpl
                    // The first two buttons pair the q2_2.j defaults with the theme's secondary
                    // colour; the third uses primary.
                    val colors = d1_2.a(defaultColors, (composer.consume(localColors) as PoolsRouteCompanion).secondary, 0L, 13)

                    // Each remembered handler sits in its own group with a distinct key, so its
                    // slot lines up between recompositions. Sharing or reordering these groups
                    // would hand a handler the wrong slot.
                    composer.startReplaceGroup(-511308239)
                    var onClick = composer.rememberedValue()
                    val empty = runtime.ComposerCompanion.Empty
                    // Empty marks a slot never written. A ProviderSupplier(25) handler is created
                    // on the first composition only, and later passes reuse the stored one.
                    if (onClick === empty) {
                        onClick = ProviderSupplier(25)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    q2_2.e(onClick as () -> Unit, buttonModifier, false, colors, ToolbarIconContent.leadingIcon, composer, 196662, 20)

                    composer.startReplaceGroup(-511274703)
                    var onClick2 = composer.rememberedValue()
                    if (onClick2 === empty) {
                        onClick2 = ProviderSupplier(25)
                        composer.updateRememberedValue(onClick2)
                    }
                    composer.endReplaceGroup()
                    // Repeats the first button's setup, reading q2_2.j and localColors again from
                    // the composer.
                    q2_2.e(
                        onClick2 as () -> Unit,
                        c_2.i(base, size),
                        false,
                        d1_2.a(q2_2.j(composer), (composer.consume(localColors) as PoolsRouteCompanion).secondary, 0L, 13),
                        ToolbarIconContent.middleIcon,
                        composer,
                        196662,
                        20
                    )

                    composer.startReplaceGroup(-511258415)
                    var onClick3 = composer.rememberedValue()
                    if (onClick3 === empty) {
                        onClick3 = ProviderSupplier(25)
                        composer.updateRememberedValue(onClick3)
                    }
                    composer.endReplaceGroup()
                    // The third button differs from the others only in its icon and its primary
                    // colour.
                    q2_2.e(
                        onClick3 as () -> Unit,
                        c_2.i(base, size),
                        false,
                        d1_2.a(q2_2.j(composer), (composer.consume(localColors) as PoolsRouteCompanion).primary, 0L, 13),
                        ToolbarIconContent.trailingIcon,
                        composer,
                        196662,
                        20
                    )
                }
            }

            else -> {
                if ((p3 and 0x51) == 16 && (p2 as ComposerImpl).skipping) {
                    (p2 as ComposerImpl).skipToGroupEnd()
                } else {
                    val size = 40f
                    // Sizes the modifier with c_2.d at 40 before passing it with 16, 0, 8 and 0 to
                    // a_2.n.
                    val buttonModifier = a_2.n(c_2.d(ui.EmptyModifier.INSTANCE, size), 16f, 0f, 8f, 0f, 10)
                    val label = TextResources.fromResource(R.string.generic_skip)
                    val localColors = TeamTheme.localColors
                    val composer = p2 as ComposerImpl
                    val contentColor = (composer.consume(localColors) as PoolsRouteCompanion).primary
                    val icon: Int? = R.drawable.ic_skip

                    composer.startReplaceGroup(-1600886196)
                    var onClick = composer.rememberedValue()
                    // Same remember-once pattern as kind 2, under its own group key.
                    if (onClick === runtime.ComposerCompanion.Empty) {
                        onClick = ProviderSupplier(25)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    ConfigLoader.toolbarButton(
                        label,
                        buttonModifier,
                        null,
                        false,
                        contentColor,
                        null,
                        false,
                        null,
                        null,
                        icon,
                        onClick as () -> Unit,
                        composer,
                        3120,
                        48,
                        996
                    )
                }
            }
        }
    }

    /**
     * Instances hold only kind, so one shared instance per kind serves every call. STATIC_CONTENT
     * has kind 5 and therefore takes the skip-button branch.
     */
    companion object {
        @JvmField
        val NOOP_LIST = ToolbarComposables(0)
        @JvmField
        val NOOP_ACTION = ToolbarComposables(1)
        @JvmField
        val TEAM_TOP_BAR = ToolbarComposables(2)
        @JvmField
        val BLANK_CONTENT = ToolbarComposables(3)
        @JvmField
        val PLACEHOLDER_CONTENT = ToolbarComposables(4)
        @JvmField
        val STATIC_CONTENT = ToolbarComposables(5)
    }
}
