/*
 * Renders one cell of a lazy list or grid in Compose, with the branch picked by the constructor's
 * index. Each call casts its four arguments, reads the item at the given position from state, and
 * uses the caller's changed bits and the composer to decide whether it may skip. Otherwise it
 * draws a team row, a team item, a promo card or a promo tile inside balanced replace groups. Team
 * branches compare the item with the screen state's selected item. Promo branches remember a click
 * wrapper around scope, so it is rebuilt only when that callback changes.
 */
package app.ui.menu

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.ViewModelEventDispatcher
import app.callbacks.ItemCallback
import app.content5.BLItemsEntity
import app.content5.ContentItem
import app.content5.Promo
import app.grid.CellScope
import app.handlers.ClickHandler
import app.home.HomeState
import app.main.MainNamState
import app.effects.ThunkAction
import app.promo.PromoDisplayConfig
import app.promo.PromoListConfig
import app.promo.cards.PromoCards
import app.promo.cards.PromoTiles
import app.team.TeamUiEntity
import app.ui.team.BaseParams
import app.ui.team.TeamComposablesKt

/**
 * index selects a branch and is not a list position: 0 and 1 draw teams, 2 draws promo cards, and
 * any other value draws promo tiles. additionalResults and scope are cast differently in each
 * branch, so each must have the type its branch expects or the cast throws.
 */
class ItemRenderer(
    val state: List<*>, val additionalResults: Any?,
    val scope: Function<*>, val index: Int
) : (Any?, Any?, Any?, Any?) -> Unit {
    // Each branch skips the item when neither the scope nor the index changed
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (index) {
            0 -> {
                val itemScope = p1 as CellScope
                val itemIndex = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // When changed has no bits in 6, the caller gave no scope information, so the
                // composer is asked: 4 means changed and 2 means the same. Otherwise changed is
                // used as given.
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                // The same check for the index uses the bits in 0x30: 32 means changed and 16
                // means the same.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(itemIndex)) 32 else 16)
                }
                // Skipping needs the values 2, 16 and 128 set and 1 clear. This method never sets
                // 128, so that bit must arrive in changed. Example: changed 128 with scope and
                // index both unchanged gives 128 or 2 or 16 = 146, which skips. Changed 0 gives
                // 18, and 18 and 0x93 is 18, so the item recomposes.
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Throws if itemIndex is outside state or the element is not a TeamUiEntity.
                    val team = state[itemIndex] as TeamUiEntity
                    composer.startReplaceGroup(-154957327)
                    // Selection is decided by equality with MainNamState.selectedItem, so a null
                    // selection marks no row. The 0 passed as changed makes teamRow work out its
                    // own change bits.
                    BaseParams.teamRow(
                        team,
                        (additionalResults as MainNamState).selectedItem == team,
                        ThunkAction(4, scope as ViewModelEventDispatcher, team),
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                }
            }

            1 -> {
                val itemScope = p1 as CellScope
                val itemIndex = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(itemIndex)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val team = state[itemIndex] as TeamUiEntity
                    composer.startReplaceGroup(-1163265764)
                    // Works like branch 0 but reads selectedItem from HomeState, draws teamItem
                    // and passes 8 to ThunkAction.
                    TeamComposablesKt.teamItem(
                        team,
                        team == (additionalResults as HomeState).selectedItem,
                        ThunkAction(8, scope as ViewModelEventDispatcher, team),
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                }
            }

            2 -> {
                val itemScope = p1 as LazyItemScope
                val itemIndex = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                val onClick = scope as (Any?) -> Unit
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(itemIndex)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val item = state[itemIndex] as ContentItem
                    composer.startReplaceGroup(2106917456)
                    val content: BLItemsEntity? = item.content
                    composer.startReplaceGroup(-70581664)
                    // Items without content draw nothing, but both groups opened above are still
                    // closed below, which keeps the group stack balanced.
                    if (content != null) {
                        val modifier = Modifier.width(300.dp).height(400.dp)
                        // Non-null content must be a Promo, or the cast throws.
                        val promo = content as Promo
                        val config = additionalResults as PromoListConfig
                        composer.startReplaceGroup(397495256)
                        // The remembered ItemCallback is replaced when onClick differs from the
                        // last composition or when nothing has been stored yet. This gives
                        // promoCard the same callback object across recompositions.
                        val invalid = composer.changed(onClick)
                        var handler = composer.rememberedValue()
                        if (invalid || handler == Composer.Empty) {
                            handler = ItemCallback(5, onClick)
                            composer.updateRememberedValue(handler)
                        }
                        val onPromoClick = handler as (Any?) -> Unit
                        composer.endReplaceGroup()
                        PromoCards.promoCard(modifier, promo, config, onPromoClick, composer, 582)
                    }
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                }
            }

            else -> {
                val itemScope = p1 as LazyItemScope
                val itemIndex = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                val onAction = scope as (Any?, Any?) -> Unit
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(itemIndex)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val item = state[itemIndex] as ContentItem
                    composer.startReplaceGroup(1690020653)
                    val content: BLItemsEntity? = item.content
                    composer.startReplaceGroup(-1192408605)
                    if (content != null) {
                        // Tiles are 180 dp wide with no fixed height, unlike the 300 by 400 dp
                        // cards in branch 2.
                        val modifier = Modifier.width(180.dp)
                        val promo = content as Promo
                        val config = additionalResults as PromoDisplayConfig
                        composer.startReplaceGroup(-1764319682)
                        // Uses the same remember pattern as branch 2, keyed on onAction and
                        // building a ClickHandler.
                        val invalid = composer.changed(onAction)
                        var handler = composer.rememberedValue()
                        if (invalid || handler == Composer.Empty) {
                            handler = ClickHandler(onAction, 2)
                            composer.updateRememberedValue(handler)
                        }
                        val onPromoAction = handler as (Any?, Any?) -> Unit
                        composer.endReplaceGroup()
                        PromoTiles.promoTile(modifier, promo, config, onPromoAction, composer, 582)
                    }
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                }
            }
        }
    }
}
