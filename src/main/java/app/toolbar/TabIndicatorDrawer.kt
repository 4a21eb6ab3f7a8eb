/*
 * Draws the selected-tab indicator for a tab row. It reads the selected index from selectedTab and
 * uses it to pick both the TabPosition and the measured Dp width from tabWidths. It then passes a
 * positioning modifier and a colour read from ThemeLocals.colors to TabIndicators.Indicator. Kind
 * 0 uses Tabs.indicatorOffset with the primary colour, kind 1 an animated IndicatorModifier with
 * the primary colour, and every other kind Tabs.indicatorOffset with the accent colour.
 */
package app.toolbar

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.IntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.Dp
import app.dispatch.ComposerImpl
import material.TabIndicators
import tabs.Tabs
import theme.ThemeLocals
import ui.EmptyModifier
import ui.ComposedModifiers

/**
 * tabPositions and tabWidths must each hold at least selectedTab.intValue + 1 entries, and every
 * tabWidths entry must be a Dp, or the indexing or the cast throws. Example: with three tabs and
 * intValue 2, both lists are read at index 2.
 */
class TabIndicatorDrawer(val tabWidths: SnapshotStateList<*>, val selectedTab: IntState, val kind: Int) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(tabPositionsArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        when (kind) {
            0 -> {
                val tabPositions = tabPositionsArg as List<*>
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                val indicators = TabIndicators
                val state = selectedTab
                val selectedModifier = Tabs.indicatorOffset(tabPositions[state.intValue] as TabPosition, (tabWidths[state.intValue] as Dp).value)
                val colorsLocal = ThemeLocals.colors
                // consume reads the current colour scheme from the composition, so the indicator
                // colour follows the theme.
                val colors = (composer as ComposerImpl).consume(colorsLocal)
                indicators.Indicator(selectedModifier, 0.0F, colors.primaryColor, composer, 0, 2)
                return Unit
            }
            1 -> {
                val tabPositions = tabPositionsArg as List<*>
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                val indicators = TabIndicators
                val state = selectedTab
                val position = tabPositions[state.intValue] as TabPosition
                val width = (tabWidths[state.intValue] as Dp).value
                // Kind 1 captures the current width and position in an IndicatorModifier. It hands
                // that to ComposedModifiers.composed on top of EmptyModifier instead of calling
                // Tabs.indicatorOffset.
                val indicatorModifier = IndicatorModifier(width, position, 1)
                val modifier = ComposedModifiers.composed(EmptyModifier.INSTANCE, indicatorModifier)
                val colorsLocal = ThemeLocals.colors
                val colors = (composer as ComposerImpl).consume(colorsLocal)
                indicators.Indicator(modifier, 0.0F, colors.primaryColor, composer, 0, 2)
                return Unit
            }
            2 -> {
                val tabPositions = tabPositionsArg as List<*>
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                val indicators = TabIndicators
                val state = selectedTab
                val position = tabPositions[state.intValue] as TabPosition
                val tabWidth = tabWidths[state.intValue] as Dp
                val modifier = Tabs.indicatorOffset(position, tabWidth.value)
                val colorsLocal = ThemeLocals.colors
                val colors = (composer as ComposerImpl).consume(colorsLocal)
                indicators.Indicator(modifier, 0.0F, colors.accentColor, composer, 0, 2)
                return Unit
            }
            else -> {
                val tabPositions = tabPositionsArg as List<*>
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                val indicators = TabIndicators
                val state = selectedTab
                val position = tabPositions[state.intValue] as TabPosition
                val tabWidth = tabWidths[state.intValue] as Dp
                val modifier = Tabs.indicatorOffset(position, tabWidth.value)
                val colorsLocal = ThemeLocals.colors
                val colors = (composer as ComposerImpl).consume(colorsLocal)
                indicators.Indicator(modifier, 0.0F, colors.accentColor, composer, 0, 2)
                return Unit
            }
        }
    }
}
