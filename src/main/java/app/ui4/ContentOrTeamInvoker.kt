/*
 * Re-runs one of two composables from stored arguments. The first constructor sets mode 0 for a
 * clickable content card, and the second sets mode 1 for a match-teams call. Both constructors
 * share generic fields typed Any, which invoke casts back to the types that its mode's constructor
 * stored. Since mode and these fields are vals written only by one constructor, each cast meets
 * the type it expects.
 */
package app.ui4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.cardviews.AppContextHolder
import app.content5.ContentItem
import app.util.ColorUtils
import settings.ConsentSettings

class ContentOrTeamInvoker : Function2<Composer, Int, Unit> {
    val mode: Int
    val modifier: Modifier
    /**
     * Holds a ContentItem in mode 0 and a String passed as awayTeamId in mode 1; fourth and fifth
     * switch types in the same way.
     */
    val first: Any
    val second: String
    val third: String
    val fourth: Any
    val fifth: Any
    val enabled: Boolean
    val changedFlags: Int
    val changedFlags2: Int

    constructor(first: ContentItem, second: String, third: String, fourth: ConsentSettings, modifier: Modifier, enabled: Boolean, fifth: Function0<Unit>, changedFlags: Int, changedFlags2: Int) {
        mode = 0
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.modifier = modifier
        this.enabled = enabled
        this.fifth = fifth
        this.changedFlags = changedFlags
        this.changedFlags2 = changedFlags2
    }

    /**
     * The argument order differs from the field order. Here first, fourth and fifth are the
     * strings later passed as awayTeamId, awayTeamAbbr and favouriteTeamId.
     */
    constructor(modifier: Modifier, second: String, third: String, first: String, fourth: String, fifth: String, enabled: Boolean, changedFlags: Int, changedFlags2: Int) {
        mode = 1
        this.modifier = modifier
        this.second = second
        this.third = third
        this.first = first
        this.fourth = fourth
        this.fifth = fifth
        this.enabled = enabled
        this.changedFlags = changedFlags
        this.changedFlags2 = changedFlags2
    }

    override fun invoke(composer: Composer, changed: Int): Unit {
        if (mode == 0) {
            val content = first as ContentItem
            val config = fourth as ConsentSettings
            @Suppress("UNCHECKED_CAST")
            val onClick = fifth as Function0<Unit>
            // Only changedFlags gets bit 0 and goes through updateChangedFlags, while
            // changedFlags2 is passed on unchanged; mode 1 does the same.
            val updatedFlags = updateChangedFlags(changedFlags or 1)
            AppContextHolder.ClickableContentCard(content, second, third, config, modifier, enabled, onClick, composer, updatedFlags, changedFlags2)
        } else {
            val awayTeamId = first as String
            val awayTeamAbbr = fourth as String
            val favouriteTeamId = fifth as String
            val updatedFlags = updateChangedFlags(changedFlags or 1)
            ColorUtils.MatchTeams(modifier, second, third, awayTeamId, awayTeamAbbr, favouriteTeamId, enabled, composer, updatedFlags, changedFlags2)
        }
        return Unit
    }
}
