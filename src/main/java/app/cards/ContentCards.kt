package app.cards

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.cardviews.AppContextHolder
import app.content.card.ContentCardConfig
import app.content5.ContentItem
import app.dispatch.callComposable
import app.ui4.ContentCardDispatch

/**
 * The content card in the lowered form its restart lambda ([ContentCardDispatch] mode 0) calls:
 * [content] as [config] styles it, tagged [title], with [subtitle] over the item's title, running
 * [onClick] when tapped.
 */
object ContentCards {

    @JvmStatic
    fun ContentCard(
        modifier: Modifier,
        content: ContentItem,
        title: String,
        subtitle: String,
        config: ContentCardConfig,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        val c = composer.startRestartGroup(-1_734_417_903)
        callComposable(c) { AppContextHolder.CardBody(content, title, subtitle, config, false, modifier, true, onClick) }
        c.endRestartGroup()?.updateScope { next, _ ->
            ContentCardDispatch(modifier, content, title, subtitle, config, onClick, changed, 0).invoke(next, 0)
        }
    }
}
