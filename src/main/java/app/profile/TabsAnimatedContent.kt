/*
 * Renders a tab row inside animated content for either the SectionTab or the ContentTab entries,
 * chosen by kind, and sends each selection to TabAnalyticsCallback with the matching kind. Labels
 * are resolved from each entry's title resource inside a replace group, icons are read directly,
 * and the third argument is only cast to Number.
 */
package app.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import app.cache.AnalyticsProvider
import app.content.ContentTab
import app.design.DesignKit
import app.sections.SectionTab
import kotlin.enums.EnumEntries

/**
 * Animated tab content selected by [kind].
 */
class TabsAnimatedContent(val tabs: EnumEntries<*>, val analyticsProvider: AnalyticsProvider, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                composer.startReplaceGroup(-586117015)
                // Casting each entry throws if tabs holds a different enum from the one this
                // branch expects.
                val labels = tabs.map { DesignKit.string((it as SectionTab).titleRes, composer) }
                composer.endReplaceGroup()
                val icons = tabs.map { (it as SectionTab).icon }
                // The selected index is the ordinal of the last entry; with three tabs that is 2.
                val selectedIndex = (tabs.last() as SectionTab).ordinal
                app.explore.TabRow(labels, icons, TabAnalyticsCallback(analyticsProvider, 0), selectedIndex, composer, 196680)
                return Unit
            }
            else -> {
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                composer.startReplaceGroup(-1412938011)
                val labels = tabs.map { DesignKit.string((it as ContentTab).titleRes, composer) }
                composer.endReplaceGroup()
                val icons = tabs.map { (it as ContentTab).icon }
                val selectedIndex = (tabs.last() as ContentTab).ordinal
                // Analytics kind 1 matches the ContentTab entries used for the labels here.
                app.explore.TabRow(labels, icons, TabAnalyticsCallback(analyticsProvider, 1), selectedIndex, composer, 196680)
                return Unit
            }
        }
    }
}
