/*
 * Restart lambda that calls LoadMoreList again with the arguments captured at construction
 * whenever the composer re-invokes it.
 */
package app.matches

import app.dispatch.ComposerUtils
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import app.ui2.l0_2
import e0.f_2
import e0.g1_2
import composable.ComposableLambda
import functions.ComposableInvoker2
import pagedlist.LoadMoreListKt

class LoadMoreContent(
    val index: Int,
    val data: List<*>,
    source: LoadMoreSource,
    val state: LazyListState,
    val modifier: g1_2,
    arrangement: f_2,
    flingBehavior: l0_2,
    val onLoadMore: Function0<*>,
    val content: ComposableLambda,
    val changed: Int,
    val defaults: Int
) : ComposableInvoker2 {
    init {
        ListSlots.ItemHeaderSlot
        ListSlots.ItemHeaderSlot
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        ListSlots.ItemHeaderSlot
        ListSlots.ItemHeaderSlot
        val composer = p1 as Composer
        // The lowest bit of changed is forced on before conversion, while defaults is converted as
        // captured.
        val changedFlags = ComposerUtils.updateChangedFlags(changed or 1)
        val defaultFlags = ComposerUtils.updateChangedFlags(defaults)
        LoadMoreListKt.LoadMoreList(index, data, state, modifier, onLoadMore, content, composer, changedFlags, defaultFlags)
        return Unit
    }
}
