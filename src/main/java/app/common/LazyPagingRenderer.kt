/*
 * Renders one content item as a card in a lazy list. Each call builds a card config from the
 * defaults with display tags removed, wraps the dispatcher and the item in a WidgetActionRunner,
 * and passes these with the fixed header strings to TypeUtils.ContentItemCard.
 */
package app.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.actions.ViewModelEventDispatcher
import app.card.TypeUtils
import app.content.card.ContentItemsCardConfig
import app.content5.ContentItem
import app.widget.WidgetActionRunner
import app.config.CardConfigDefaults

class LazyPagingRenderer(
    val headerTitle: String,
    val headerSubtitle: String,
    val clickHandler: ViewModelEventDispatcher,
) {
    @Composable
    operator fun invoke(
        brandingKey: LazyItemScope,
        data: ContentItem,
    ) {
        val cardConfig: ContentItemsCardConfig =
            ContentItemsCardConfig.copyWithoutDisplayTags(CardConfigDefaults.defaults)

        // A new runner is built on each call, with the current item as its payload.
        val actionHandler =
            WidgetActionRunner(
                kind = 24,
                target = clickHandler,
                payload = data,
            )

        TypeUtils.ContentItemCard(
            data = data,
            headerTitle = headerTitle,
            headerSubtitle = headerSubtitle,
            cardConfig = cardConfig,
            actionHandler = actionHandler,
        )
    }
}
