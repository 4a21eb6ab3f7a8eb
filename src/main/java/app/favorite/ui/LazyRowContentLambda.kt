/*
 * Fills a LazyListScope with one entry per MatchInfoCard. The content type comes from
 * ItemTypeLambda, and every entry is drawn by a LazyItemContent that shares the list, team id,
 * live flag, colours, width state and click handler. The item content is wrapped as a tracked
 * composable lambda instance with a fixed key.
 */
package app.favorite.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.composableLambdaInstance
import listitem.ItemTypeLambda
import matchdata.MatchInfoCard

class LazyRowContentLambda(
    private val items: ArrayList<MatchInfoCard>,
    private val favouriteTeamId: String,
    private val isLive: Boolean,
    private val liveColorOverride: List<*>,
    private val cardWidth: MutableIntState,
    private val onCardClick: Function4<*, *, *, *, *>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val size = items.size
        val contentType = ItemTypeLambda(3, items)
        val itemContent = LazyItemContent(
            items,
            favouriteTeamId,
            isLive,
            liveColorOverride,
            cardWidth,
            onCardClick
        )
        // The key argument is null, so the lazy list keys each item by its position; reordering
        // items then moves state with the index, not with the card.
        scope.items(size, null, contentType, lowered<@Composable LazyItemScope.(Int) -> Unit>(composableLambdaInstance(-632812321, true, itemContent)))
    }
}

/** The composable lambda as the lowered item content it is (no arity check: it implements every arity). */
@Suppress("UNCHECKED_CAST")
private fun <T> lowered(lambda: Any): T = lambda as T
