/*
 * Holds the arguments for one content item card and, when invoked inside a composition, draws that
 * card from them without changing any value.
 */
package app.ui.tabs

import androidx.compose.runtime.Composable
import app.garlevo.GarleVoConfig
import app.content.card.ContentItemsCardConfig
import app.content5.ContentItem
import app.ui.cards.ContentItemCard

/**
 * Re-runs [ContentItemCard] with the captured arguments.
 */
class ContentSlotRenderer(
    val content: ContentItem,
    val label: String,
    val testTag: String,
    val style: ContentItemsCardConfig,
    val enabled: Boolean,
    val colors: GarleVoConfig,
    val icon: () -> Any?,
) {
    @Composable
    operator fun invoke() {
        // The arguments pass through in constructor order, so the card gets exactly the values
        // captured when this object was built.
        ContentItemCard(content, label, testTag, style, enabled, colors, icon)
    }
}
