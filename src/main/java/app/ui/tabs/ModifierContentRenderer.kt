/*
 * Captures a modifier, item list, texts, labels, style, enabled flag, colors and icon block, and
 * on invoke draws a content items section from them. The class keeps no state beyond these values
 * and does no work of its own, so each invocation draws from whatever those captured objects hold
 * at that time.
 */
package app.ui.tabs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.garlevo.GarleVoConfig
import app.content.card.ContentItemsCardConfig
import app.screen.ItemSummary
import app.ui.cards.ContentItemsSection
import app.ui3.ComposeBlockLambda

/**
 * Re-runs [ContentItemsSection] with the captured arguments.
 */
class ModifierContentRenderer(
    val modifier: Modifier,
    val items: ArrayList<ItemSummary>,
    val title: String,
    val subtitle: String,
    val labels: MutableList<String>,
    val style: ContentItemsCardConfig,
    val enabled: Boolean,
    val colors: GarleVoConfig,
    val icon: ComposeBlockLambda,
) {
    @Composable
    operator fun invoke() {
        ContentItemsSection(modifier, items, title, subtitle, labels, style, enabled, colors, icon)
    }
}
