/*
 * Re-runs AppContextHolder.ContentCard with the content, id, title, settings, favourite flag and
 * modifier captured at construction. It passes the given composer and the stored flags with bit 0
 * set through updateChangedFlags, and ignores invoke's own changed argument.
 */
package app.ui4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.cardviews.AppContextHolder
import app.content5.ContentItem
import settings.ConsentSettings

class ContentCardInvoker(val content: ContentItem, val contentId: String, val contentTitle: String, val config: ConsentSettings, val isFavourite: Boolean, val modifier: Modifier, val changedFlags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int): Unit {
        val updatedFlags = updateChangedFlags(changedFlags or 1)
        AppContextHolder.ContentCard(content, contentId, contentTitle, config, isFavourite, modifier, composer, updatedFlags)
        return Unit
    }
}
