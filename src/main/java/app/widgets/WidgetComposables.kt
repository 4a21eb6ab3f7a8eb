/*
 * Builds the widget theme values and wraps composable content in them. ThemedWidgetRow resolves
 * its theme default, asks enabled for four provided values (colors, typography, shapes, spacing)
 * and provides them to its content. ThemedContent picks dark or light colors, resolving a
 * defaulted dark flag through isDarkTheme, and hands the content to Themes.ThemeContent. Both use
 * restart groups: they skip when their changed flags show nothing moved, and on exit register a
 * scope that re-invokes them through WidgetRowInvoker or ComposeInvoker. darkModeState is the
 * shared override that isDarkTheme reads before falling back to the system setting.
 */
package app.widgets

import app.dispatch.ComposeRuntime
import app.dispatch.ComposerImpl
import flow.ChannelKt
import fontweight.FontWeight
import composable.ComposableLambdas
import shapes.RoundedShapes
import app.dispatch.DarkTheme
import text.TextStyle
import theming.Themes
import units.TextUnits
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Theme providers and themed containers for the widgets
 */
object WidgetComposables {

    // Overrides the system dark mode when not null
    @JvmField
    val darkModeState = ChannelKt.MutableStateFlow(null as Boolean?)

    /**
     * Builds the colors, typography, shapes and spacing values provided to widget content.
     */
    @JvmStatic
    fun enabled(enabled: Boolean, theme: WidgetTheme?, composer: Composer, defaults: Int): Array<ProvidedValue<*>?> {
        val composerImpl = composer as ComposerImpl
        composerImpl.startReplaceableGroup(-1437091418)
        // Bit 2 of defaults means the caller omitted theme, so WidgetTheme.Rwc is used; otherwise
        // theme must be non-null or the !! throws, which is why callers in this file resolve the
        // default first and pass 0.
        val selectedTheme = if ((defaults and 2) != 0) WidgetTheme.Rwc else theme!!
        // The enabled flag picks the palette: true selects the theme's dark colors, false its
        // light colors.
        val colors = LocalWidgetColors.local.provides(if (enabled) selectedTheme.dark else selectedTheme.light)

        val headlineFamily = WidgetFonts.headlineFamily
        val displayFamily = WidgetFonts.displayFamily
        val textFamily = WidgetFonts.textFamily
        val heading = FontWeight.heading
        val emphasis = FontWeight.emphasis
        val standard = FontWeight.standard
        val body = FontWeight.body
        // The 27 styles run in fixed order: six headline sizes from 32 to 14 sp with line height
        // equal to size, six display sizes with line height 1.25 times size (14 sp gives 17.5),
        // then emphasis and standard text at 1.5 times size (18 sp gives 27), then body and small
        // styles at 1.25 times size (8 sp gives 10), all with zero letter spacing.
        val typography = TypographySet(
            TextStyle(TextUnits.sp(32), heading, headlineFamily, TextUnits.sp(0), TextUnits.sp(32), 16645977),
            TextStyle(TextUnits.sp(28), heading, headlineFamily, TextUnits.sp(0), TextUnits.sp(28), 16645977),
            TextStyle(TextUnits.sp(24), heading, headlineFamily, TextUnits.sp(0), TextUnits.sp(24), 16645977),
            TextStyle(TextUnits.sp(20), heading, headlineFamily, TextUnits.sp(0), TextUnits.sp(20), 16645977),
            TextStyle(TextUnits.sp(16), heading, headlineFamily, TextUnits.sp(0), TextUnits.sp(16), 16645977),
            TextStyle(TextUnits.sp(14), heading, headlineFamily, TextUnits.sp(0), TextUnits.sp(14), 16645977),
            TextStyle(TextUnits.sp(32), heading, displayFamily, TextUnits.sp(0), TextUnits.sp(40), 16645977),
            TextStyle(TextUnits.sp(28), heading, displayFamily, TextUnits.sp(0), TextUnits.sp(35), 16645977),
            TextStyle(TextUnits.sp(24), heading, displayFamily, TextUnits.sp(0), TextUnits.sp(30), 16645977),
            TextStyle(TextUnits.sp(20), heading, displayFamily, TextUnits.sp(0), TextUnits.sp(25), 16645977),
            TextStyle(TextUnits.sp(16), heading, displayFamily, TextUnits.sp(0), TextUnits.sp(20), 16645977),
            TextStyle(TextUnits.sp(14), heading, displayFamily, TextUnits.sp(0), TextUnits.spDecimal(17.5), 16645977),
            TextStyle(TextUnits.sp(18), emphasis, textFamily, TextUnits.sp(0), TextUnits.sp(27), 16645977),
            TextStyle(TextUnits.sp(16), emphasis, textFamily, TextUnits.sp(0), TextUnits.sp(24), 16645977),
            TextStyle(TextUnits.sp(14), emphasis, textFamily, TextUnits.sp(0), TextUnits.sp(21), 16645977),
            TextStyle(TextUnits.sp(12), emphasis, textFamily, TextUnits.sp(0), TextUnits.sp(18), 16645977),
            TextStyle(TextUnits.sp(18), standard, textFamily, TextUnits.sp(0), TextUnits.sp(27), 16645977),
            TextStyle(TextUnits.sp(16), standard, textFamily, TextUnits.sp(0), TextUnits.sp(24), 16645977),
            TextStyle(TextUnits.sp(14), standard, textFamily, TextUnits.sp(0), TextUnits.sp(21), 16645977),
            TextStyle(TextUnits.sp(12), standard, textFamily, TextUnits.sp(0), TextUnits.sp(18), 16645977),
            TextStyle(TextUnits.sp(14), body, textFamily, TextUnits.sp(0), TextUnits.spDecimal(17.5), 16645977),
            TextStyle(TextUnits.sp(14), body, textFamily, TextUnits.sp(0), TextUnits.spDecimal(17.5), 16645977),
            TextStyle(TextUnits.sp(14), emphasis, textFamily, TextUnits.sp(0), TextUnits.spDecimal(17.5), 16645977),
            TextStyle(TextUnits.sp(12), body, textFamily, TextUnits.sp(0), TextUnits.sp(15), 16645977),
            TextStyle(TextUnits.sp(10), body, textFamily, TextUnits.sp(0), TextUnits.spDecimal(12.5), 16645977),
            TextStyle(TextUnits.sp(10), emphasis, textFamily, TextUnits.sp(0), TextUnits.spDecimal(12.5), 16645977),
            TextStyle(TextUnits.sp(8), emphasis, textFamily, TextUnits.sp(0), TextUnits.sp(10), 16645977)
        )

        // Slot order is fixed as colors, typography, shapes, spacing; callers copy exactly these 4
        // entries.
        val provided = arrayOfNulls<ProvidedValue<*>>(4)
        provided[0] = colors
        provided[1] = LocalWidgetTypography.local.provides(typography)
        provided[2] = LocalWidgetShapes.local.provides(
            ShapeSet(
                RoundedShapes.of(0f),
                RoundedShapes.of(4f),
                RoundedShapes.of(8f),
                RoundedShapes.of(12f),
                RoundedShapes.of(16f),
                RoundedShapes.of(24f),
                RoundedShapes.of(32f)
            )
        )
        provided[3] = LocalWidgetSpacing.local.provides(SpacingSet(0f, 2f, 4f, 8f, 12f, 16f, 24f, 32f, 40f, 48f))
        // The replaceable group opened at the start closes on the only return path, keeping the
        // composer's group stack balanced.
        composerImpl.endReplaceableGroup()
        return provided
    }

    @JvmStatic
    fun ThemedWidgetRow(enabled: Boolean, data: WidgetTheme?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(1279552243)
        var theme = data
        // The composer compares enabled only when the caller left its slot (bits 0xe) unset: 4
        // marks it changed, 2 unchanged; a slot supplied by the caller is kept as is.
        val dirty = if ((changed and 0xe) == 0) (if (composerImpl.changed(enabled)) 4 else 2) or changed else changed
        val themeDefault = defaults and 2
        // A defaulted theme is marked static with 0x30; otherwise changedInstance gives 32 for a
        // new instance and 16 for the same one.
        val dirtyWithTheme = if (themeDefault != 0) dirty or 0x30 else dirty or (if (composerImpl.changedInstance(theme)) 32 else 16)
        // Example: changed = 128 with enabled and theme unchanged gives 2 | 16 | 128 = 146, so the
        // body is skipped while the composer is skipping; bit 0 set in changed makes the masked
        // value differ and the body runs.
        if ((dirtyWithTheme and 0x2db) == 146 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            composerImpl.startDefaults()
            // With bit 0 of changed set and defaults still valid, the default section is skipped
            // and theme keeps the passed value; otherwise a defaulted theme becomes Rwc.
            if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
            } else if (themeDefault != 0) {
                theme = WidgetTheme.Rwc
            }
            composerImpl.endDefaults()
            // enabled gets defaults 0 because theme is already resolved here, and copyOf(4) hands
            // provideLocals a fresh array.
            ComposeRuntime.provideLocals(this.enabled(enabled, theme, composerImpl, 0).copyOf(4), content, composerImpl, 56)
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // The restart re-creates the call with the original enabled, content, changed and
            // defaults plus the resolved theme, and WidgetRowInvoker sets bit 0 of changed before
            // calling back.
            scope.updateScope { next, _ -> WidgetRowInvoker(enabled, theme, content, changed, defaults).invoke(next, 0) }
        }
    }

    @JvmStatic
    fun ThemedContent(enabled: Boolean, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(117801549)
        var dark = enabled
        // Same pattern with mask 0x5b: dark is compared only when its default bit is clear, and
        // the body is skipped when the result is 18 while skipping, e.g. changed 16 with dark
        // unchanged gives 2 | 16 = 18.
        if ((((if ((defaults and 1) == 0 && composerImpl.changed(dark)) 4 else 2) or changed) and 0x5b) == 18 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            composerImpl.startDefaults()
            if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
            } else if ((defaults and 1) != 0) {
                // A defaulted dark flag comes from isDarkTheme, so the override state or the
                // system setting decides it.
                dark = isDarkTheme(composerImpl)
            }
            composerImpl.endDefaults()
            // Colors follow the resolved dark flag while shapes and typography are the shared
            // defaults; the wrapped content is skipped when its flags masked with 0xb equal 2 and
            // the composer is skipping.
            Themes.ThemeContent(
                if (dark) WidgetColors.dark else WidgetColors.light,
                DefaultShapes.shapes,
                DefaultTypography.typography,
                // The themed content (R8's merged ScreenContentLambda branch 1): skipped while nothing
                // changed, else drawn.
                ComposableLambdas.create(2040755193, { next: Composer, flags: Int ->
                    if ((flags and 0xb) == 2 && (next as ComposerImpl).skipping) next.skipToGroupEnd() else content.invoke(next, 0)
                }, composerImpl),
                composerImpl,
                3504
            )
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // ComposeInvoker's four-argument constructor stores defaults in its changed field and
            // its invoke passes a fixed updateChangedFlags(49) as changed, so the restart carries
            // the resolved dark value with the original defaults mask.
            scope.updateScope { next, _ -> ComposeInvoker(dark, content, changed, defaults).invoke(next, 0) }
        }
    }

    @JvmStatic
    fun isDarkTheme(composer: Composer): Boolean {
        val composerImpl = composer as ComposerImpl
        composerImpl.startReplaceableGroup(388822503)
        // A non-null override value wins; null falls back to DarkTheme.isSystemDark.
        val value = darkModeState.value
        val dark = value ?: DarkTheme.isSystemDark(composerImpl)
        composerImpl.endReplaceableGroup()
        return dark
    }
}
