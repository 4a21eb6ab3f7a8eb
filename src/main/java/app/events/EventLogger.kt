/*
 * Composes one content card inside its own restart group, so Compose can redraw just that card;
 * the restart goes back through ContentCardDispatch with the card's original arguments.
 */
package app.events

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.cardviews.AppContextHolder
import app.content.card.ContentCardConfig
import app.content5.ContentItem
import app.dispatch.callComposable
import app.ui4.ContentCardDispatch

/**
 * The R8 holder that [ContentCardDispatch] mode 1 restarts: the same content card as
 * `app.cards.ContentCards.ContentCard`, under its own restart group.
 */
object EventLogger {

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
        val c = composer.startRestartGroup(1_093_115_626)
        // The body is CardBody with two fixed flags, false then true, whatever the caller passes.
        callComposable(c) { AppContextHolder.CardBody(content, title, subtitle, config, false, modifier, true, onClick) }
        // Null means the group read no state and never restarts; otherwise the dispatch keeps the
        // first call's changed value.
        c.endRestartGroup()?.updateScope { next, _ ->
            ContentCardDispatch(modifier, content, title, subtitle, config, onClick, changed, 1).invoke(next, 0)
        }
    }
}
