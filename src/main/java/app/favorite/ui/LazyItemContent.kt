/*
 * Item content for a lazy list of match cards: for each index it takes that MatchInfoCard and
 * renders a MatchCard at the parent's full width. A size callback that writes into the shared
 * cardWidth state is created once and then reused, and a fresh click lambda wraps onCardClick for
 * each card.
 */
package app.favorite.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import click.CardClickLambda
import matchdata.MatchInfoCard
import matchlist.MatchCard
import measure.SizeCallback

class LazyItemContent(
    private val items: ArrayList<MatchInfoCard>,
    private val favouriteTeamId: String,
    private val isLive: Boolean,
    private val liveColorOverride: List<*>,
    private val cardWidth: MutableIntState,
    private val onCardClick: Function4<*, *, *, *, *>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller has not set the scope bits (mask 6), the scope is checked here: 4 if it
        // changed, 2 if not.
        if (changed and 6 == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        // Same for the index under mask 48: 32 if it changed, 16 if not.
        if (changed and 48 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skips only when the masked bits equal 146. For example, changed = 0 with an unchanged
        // scope and index gives dirty = 18, and 18 and 147 = 18, so the card is recomposed; bit
        // 128 has to come from the caller for the skip to happen.
        if (dirty and 147 == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The index comes from the count given to items, which is items.size, so it stays
            // within the list.
            val uiEntity = items[index]
            composer.startReplaceableGroup(-1183203848)
            val itemModifier = with(scope) { Modifier.fillParentMaxWidth() }
            // Remembered callback that records the card width
            composer.startReplaceableGroup(1208762236)
            var sizeCallback = composer.rememberedValue()
            // Composer.Empty marks a slot that has never been written, so the callback is built on
            // first composition only; later passes get the same instance back.
            if (sizeCallback === Composer.Empty) {
                sizeCallback = SizeCallback(7, cardWidth)
                composer.updateRememberedValue(sizeCallback)
            }
            @Suppress("UNCHECKED_CAST")
            val onSizeChanged = sizeCallback as (IntSize) -> Unit
            composer.endReplaceableGroup()
            val modifier = itemModifier.onSizeChanged(onSizeChanged)
            // A new click lambda is built on every composition; it binds this card's entity and
            // the live flag to onCardClick.
            val onClick = CardClickLambda(1, onCardClick, uiEntity, isLive)
            MatchCard(
                uiEntity,
                favouriteTeamId,
                isLive,
                liveColorOverride,
                onClick,
                modifier,
                composer,
                4104
            )
            composer.endReplaceableGroup()
        }
    }
}
