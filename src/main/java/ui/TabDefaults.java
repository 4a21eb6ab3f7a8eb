/*
 * Composable tab rows that follow the Composer change-flag protocol. TabRow and ScrollableTabRow
 * fill in omitted arguments from the $default mask, record per-argument change bits in $dirty, and
 * then either skip or hand off. TabRow hands off to TabRowWithIndicator and ScrollableTabRow to
 * TabIndicator, and each of those wraps a content lambda in TabSurface. Argument i (from zero)
 * owns bits 3i+1 and 3i+2 of sSplit and $dirty: the upper bit means changed, the lower means
 * unchanged, defaults set both, and zero means the callee compares the value itself. Each function
 * stores an update object in its restart scope.
 */
package ui;

import animation.AnimationFactory;
import animation.Easing;
import animation.Easings;
import animation.SpringSpec;

import foundation.UnitCache;

import functions.ComposableInvoker2;

import interaction.InteractionSource;

import composable.ComposableLambda;
import composable.ComposableLambdas;

import androidx.compose.ui.Modifier;
import modifier.ModifierCompanion;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import runtime.ScopeUpdateScope;

import semantics.ModifierUtils;

import tokens.ColorKeys;

public abstract class TabDefaults {
    public static final float indicatorHeight;
    public static final SpringSpec tabAnimationSpec;

    /**
     * $default bit 1<<i marks argument i as omitted: 2 is modifier, 16 is height and 64 is tabs,
     * so $default = 18 replaces both modifier and height.
     */
    public static final void TabRow(int selectedTabIndex, Modifier modifier, long containerColor, long contentColor, float height, ComposableLambda indicator, ComposableInvoker2 tabs, ComposableLambda divider, Composer sCollector, int sSplit, int $default) {
        ComposerImpl composer = (ComposerImpl) sCollector;
        // The number is this function's own group key, different from the keys of the other
        // functions here.
        composer.startRestartGroup(-497821003);
        int $dirty;
        // A slot the caller already filled is taken as given; only an empty slot is compared here,
        // giving 4 when the index changed and 2 when it did not.
        if ((sSplit & 6) == 0) {
            $dirty = (composer.changedInt(selectedTabIndex) ? 4 : 2) | sSplit;
        } else {
            $dirty = sSplit;
        }
        int modifierDefault = $default & 2;
        Modifier modifier2;
        if (modifierDefault != 0) {
            // An omitted modifier gets both slot bits and is not compared, because the default
            // replaces it below anyway.
            $dirty |= 48;
            modifier2 = modifier;
        } else if ((sSplit & 48) == 0) {
            modifier2 = modifier;
            $dirty |= composer.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        if ((sSplit & 384) == 0) {
            $dirty |= composer.changedLong(containerColor) ? 256 : 128;
        }
        if ((sSplit & 3072) == 0) {
            $dirty |= composer.changedLong(contentColor) ? 2048 : 1024;
        }
        int heightDefault = $default & 16;
        if (heightDefault != 0) {
            $dirty |= 24576;
        } else if ((sSplit & 24576) == 0) {
            $dirty |= composer.changedFloat(height) ? 16384 : 8192;
        }
        if ((196608 & sSplit) == 0) {
            $dirty |= composer.changedInstance(indicator) ? 131072 : 65536;
        }
        int tabsDefault = $default & 64;
        ComposableInvoker2 tabs2;
        if (tabsDefault != 0) {
            $dirty |= 1572864;
            tabs2 = tabs;
        } else if ((1572864 & sSplit) == 0) {
            tabs2 = tabs;
            $dirty |= composer.changedInstance(tabs) ? 1048576 : 524288;
        } else {
            tabs2 = tabs;
        }
        if ((12582912 & sSplit) == 0) {
            $dirty |= composer.changedInstance(divider) ? 8388608 : 4194304;
        }
        // 4793491 keeps bit 0 and the lower bit of all eight slots (bits 1, 4, 7, 10, 13, 16, 19,
        // 22). Equality with 4793490 means every argument is unchanged or defaulted and bit 0 is
        // clear. A changed index puts 4 where 2 is needed, so the body runs.
        if (($dirty & 4793491) == 4793490 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            // With bit 0 of sSplit set and the composer's defaults still valid, no defaults are
            // substituted and the passed values stand.
            if ((sSplit & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                if (modifierDefault != 0) {
                    modifier2 = ModifierCompanion.INSTANCE;
                }
                if (heightDefault != 0) {
                    height = TabRowDefaults.defaultHeight;
                }
                if (tabsDefault != 0) {
                    tabs2 = ConsentPreferenceFragment.defaultTabContent;
                }
            }
            composer.endDefaults();
            UnitCache cache = com.bumptech.glide.RouteBase.r0(composer);
            // The shift moves modifier, containerColor, contentColor and height up one slot,
            // because TabRowWithIndicator takes indicator second; indicator itself moves from bits
            // 16-17 down to 4-5.
            int $changed = $dirty << 3;
            // Index, tabs and divider keep their bit positions. The cache slot (bits 25-26) stays
            // zero, so TabRowWithIndicator compares the cache itself.
            TabRowWithIndicator(selectedTabIndex, indicator, modifier2, containerColor, contentColor, height, tabs2, divider, cache, composer,
                    $dirty & 14 | $dirty >> 12 & 112 | $changed & 896 | $changed & 7168 | 57344 & $changed | $changed & 458752 | $dirty & 3670016
                    | $dirty & 29360128);
        }
        // The update object holds the resolved modifier and tabs with the caller's original sSplit
        // and $default.
        ScopeUpdateScope q = composer.endRestartGroup();
        if (q != null) {
            q.block = new TabRowUpdate(selectedTabIndex, modifier2, containerColor, contentColor, height, indicator, tabs2, divider, sSplit, $default);
        }
    }

    /**
     * There is no $default mask here; all nine arguments are compared unless the caller already
     * set their slots.
     */
    public static final void TabRowWithIndicator(int selectedTabIndex, ComposableLambda indicator, Modifier modifier, long containerColor, long contentColor, float height, ComposableInvoker2 tabs, ComposableLambda divider, UnitCache cache, Composer sCollector, int sSplit) {
        ComposerImpl composer = (ComposerImpl) sCollector;
        composer.startRestartGroup(-955409947);
        int $dirty;
        if ((sSplit & 6) == 0) {
            $dirty = (composer.changedInt(selectedTabIndex) ? 4 : 2) | sSplit;
        } else {
            $dirty = sSplit;
        }
        if ((sSplit & 48) == 0) {
            $dirty |= composer.changedInstance(indicator) ? 32 : 16;
        }
        if ((sSplit & 384) == 0) {
            $dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((sSplit & 3072) == 0) {
            $dirty |= composer.changedLong(containerColor) ? 2048 : 1024;
        }
        if ((sSplit & 24576) == 0) {
            $dirty |= composer.changedLong(contentColor) ? 16384 : 8192;
        }
        if ((196608 & sSplit) == 0) {
            $dirty |= composer.changedFloat(height) ? 131072 : 65536;
        }
        if ((1572864 & sSplit) == 0) {
            $dirty |= composer.changedInstance(tabs) ? 1048576 : 524288;
        }
        if ((12582912 & sSplit) == 0) {
            $dirty |= composer.changedInstance(divider) ? 8388608 : 4194304;
        }
        if ((100663296 & sSplit) == 0) {
            $dirty |= composer.changed(cache) ? 67108864 : 33554432;
        }
        // 38347923 is TabRow's skip mask plus bit 25, the lower bit of the cache slot.
        if (($dirty & 38347923) == 38347922 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if ((sSplit & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            // The content lambda captures the cache, height, divider, tabs, indicator and index,
            // so TabSurface does not receive them directly.
            ComposableLambda content = ComposableLambdas.create(-1572959552, new TabRowContent(cache, height, divider, tabs, indicator, selectedTabIndex), composer);
            int i = $dirty >> 3;
            // ($dirty >> 6) & 14 moves modifier from bits 7-8 to TabSurface's first slot, and the
            // shift by 3 moves the two colours to slots 2 and 3. 12582912 sets both bits of the
            // content slot. 114 is bits 1, 4, 5 and 6, which marks the null and 0.0f arguments as
            // omitted.
            TabSurfaces.TabSurface(modifier, null, containerColor, contentColor, 0.0f, 0.0f, null, content, composer, ($dirty >> 6 & 14) | 12582912 | (i & 896) | (i & 7168), 114);
        }
        ScopeUpdateScope q = composer.endRestartGroup();
        if (q != null) {
            q.block = new TabRowWithIndicatorUpdate(selectedTabIndex, indicator, modifier, containerColor, contentColor, height, tabs, divider, cache, sSplit);
        }
    }

    static {
        // Final statics get their values only here, when the class loads; tabAnimationSpec is
        // built from 250, 0 and Easings.standard.
        indicatorHeight = 90;
        Easing easing = Easings.standard;
        tabAnimationSpec = AnimationFactory.tween(250, 0, easing, 2);
        AnimationFactory.tween(250, 0, easing, 2);
    }

    /**
     * $default bits: 2 omits modifier, 8 omits contentColor and 32 omits tabs.
     */
    public static final void ScrollableTabRow(int selectedTabIndex, Modifier modifier, long containerColor, long contentColor, ComposableLambda indicator, ComposableInvoker2 tabs, ComposableLambda divider, Composer sCollector, int sSplit, int $default) {
        ComposerImpl composer = (ComposerImpl) sCollector;
        composer.startRestartGroup(-1199178586);
        int $dirty;
        if ((sSplit & 6) == 0) {
            $dirty = (composer.changedInt(selectedTabIndex) ? 4 : 2) | sSplit;
        } else {
            $dirty = sSplit;
        }
        int modifierDefault = $default & 2;
        Modifier modifier2;
        if (modifierDefault != 0) {
            $dirty |= 48;
            modifier2 = modifier;
        } else if ((sSplit & 48) == 0) {
            modifier2 = modifier;
            $dirty |= composer.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        if ((sSplit & 384) == 0) {
            $dirty |= composer.changedLong(containerColor) ? 256 : 128;
        }
        if ((sSplit & 3072) == 0) {
            // An omitted contentColor is reported as unchanged (1024) and is not compared; its
            // real value is only known once the defaults branch runs.
            $dirty |= (($default & 8) == 0 && composer.changedLong(contentColor)) ? 2048 : 1024;
        }
        if ((sSplit & 24576) == 0) {
            $dirty |= composer.changedInstance(indicator) ? 16384 : 8192;
        }
        int tabsDefault = $default & 32;
        ComposableInvoker2 tabs2;
        if (tabsDefault != 0) {
            $dirty |= 196608;
            tabs2 = tabs;
        } else if ((196608 & sSplit) == 0) {
            tabs2 = tabs;
            $dirty |= composer.changedInstance(tabs) ? 131072 : 65536;
        } else {
            tabs2 = tabs;
        }
        if ((1572864 & sSplit) == 0) {
            $dirty |= composer.changedInstance(divider) ? 1048576 : 524288;
        }
        // 599187 keeps bit 0 and the lower bits of the seven slots (1, 4, 7, 10, 13, 16, 19).
        if (($dirty & 599187) == 599186 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if ((sSplit & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // -7169 is ~7168, which clears bits 10-12. An omitted contentColor therefore has
                // no change bits in either branch.
                $dirty = ($default & 8) != 0 ? $dirty & -7169 : $dirty;
            } else {
                if (modifierDefault != 0) {
                    modifier2 = ModifierCompanion.INSTANCE;
                }
                if (($default & 8) != 0) {
                    TabRowDefaults defaults = TabRowDefaults.INSTANCE;
                    // The default colour is read through the composer, which is why it can only be
                    // set inside the defaults section.
                    contentColor = ColorSchemeValues.colorFor(ColorKeys.DEFAULT_CONTENT, composer);
                    // The cleared slot reaches TabIndicator empty, so TabIndicator compares the
                    // computed colour itself and does not trust the 1024 set earlier.
                    $dirty &= -7169;
                }
                if (tabsDefault != 0) {
                    tabs2 = ConsentPreferenceFragment.defaultTabs;
                }
            }
            composer.endDefaults();
            // The shift by 3 drops selectedTabIndex, which TabIndicator does not take, and moves
            // each remaining slot down one place. 524286 keeps bits 1-18, so bit 0 is cleared and
            // all six slots are kept.
            TabIndicator(modifier2, containerColor, contentColor, indicator, tabs2, divider, composer, ($dirty >> 3) & 524286);
        }
        ScopeUpdateScope r = composer.endRestartGroup();
        if (r != null) {
            r.block = new ScrollableTabRowUpdate(selectedTabIndex, modifier2, containerColor, contentColor, indicator, tabs2, divider, sSplit, $default);
        }
    }

    /**
     * Takes no index; all six arguments are compared unless the caller already set their slots.
     */
    public static final void TabIndicator(Modifier modifier, long containerColor, long contentColor, ComposableLambda indicator, ComposableInvoker2 tabs, ComposableLambda divider, Composer sCollector, int sSplit) {
        ComposerImpl composer = (ComposerImpl) sCollector;
        composer.startRestartGroup(-160898917);
        int $dirty;
        if ((sSplit & 6) == 0) {
            $dirty = (composer.changed(modifier) ? 4 : 2) | sSplit;
        } else {
            $dirty = sSplit;
        }
        if ((sSplit & 48) == 0) {
            $dirty |= composer.changedLong(containerColor) ? 32 : 16;
        }
        if ((sSplit & 384) == 0) {
            $dirty |= composer.changedLong(contentColor) ? 256 : 128;
        }
        if ((sSplit & 3072) == 0) {
            $dirty |= composer.changedInstance(indicator) ? 2048 : 1024;
        }
        if ((sSplit & 24576) == 0) {
            $dirty |= composer.changedInstance(tabs) ? 16384 : 8192;
        }
        if ((196608 & sSplit) == 0) {
            $dirty |= composer.changedInstance(divider) ? 131072 : 65536;
        }
        // 74899 keeps bit 0 and the lower bits of the six slots (1, 4, 7, 10, 13, 16).
        if (($dirty & 74899) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // TabSurface receives this wrapped modifier instead of the caller's, so its modifier
            // slot is left zero in the flags below.
            Modifier a = ModifierUtils.withSemantics(modifier, false, InteractionSource.NONE);
            ComposableLambda content = ComposableLambdas.create(-1617702432, new TabIndicatorContent(divider, tabs, indicator, 1), composer);
            int i = $dirty << 3;
            // The shift by 3 moves containerColor from bits 4-5 and contentColor from bits 7-8
            // into TabSurface's slots 2 and 3; 12582912 and 114 mean the same as in
            // TabRowWithIndicator.
            TabSurfaces.TabSurface(a, null, containerColor, contentColor, 0.0f, 0.0f, null, content, composer, (i & 896) | 12582912 | (i & 7168), 114);
        }
        // The stored update object holds the caller's original modifier, not the semantics-wrapped
        // one.
        ScopeUpdateScope r = composer.endRestartGroup();
        if (r != null) {
            r.block = new TabIndicatorUpdate(modifier, containerColor, contentColor, indicator, tabs, divider, sSplit);
        }
    }
}
