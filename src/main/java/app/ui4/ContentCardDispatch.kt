/*
 * Replays a content card call with the arguments captured at construction. mode 0 sends them to
 * ContentCards.ContentCard and any other value to EventLogger.ContentCard, with the composer and
 * flags passed last.
 */
package app.ui4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.cards.ContentCards
import app.content5.ContentItem
import app.content.card.ContentCardConfig
import app.events.EventLogger

class ContentCardDispatch(val modifier: Modifier, val content: ContentItem, val title: String, val subtitle: String, val config: ContentCardConfig, val onClick: Function0<Unit>, val changedFlags: Int, val mode: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int): Unit {
        // The changed argument of invoke is ignored. Instead, the stored flags get bit 0 set and
        // go through updateChangedFlags.
        val updatedFlags = updateChangedFlags(changedFlags or 1)
        if (mode == 0) {
            ContentCards.ContentCard(modifier, content, title, subtitle, config, onClick, composer, updatedFlags)
        } else {
            EventLogger.ContentCard(modifier, content, title, subtitle, config, onClick, composer, updatedFlags)
        }
        return Unit
    }
}
