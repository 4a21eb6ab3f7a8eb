/*
 * Keeps a composable's three arguments in the untyped slots arg1, arg2 and arg3, together with
 * changed flags, and on invoke casts them back according to switchIndex and calls the matching
 * screen composable. Several constructors fill the slots: some fix the index (3 for the feed list,
 * 1 for the selection list, 6 for the action row), while the general ones take it from the caller.
 * Most branches pass updateChangedFlags(changedFlags or 1). The selection and feed list branches
 * instead hand changedFlags on as a plain argument and pass a fixed value through
 * updateChangedFlags.
 */
package app.screen.content

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import cardaction.CardAction
import carddata.CardData
import config.ActionRowConfig
import content.ActionRowContent
import detail.DetailState
import events.EventHandler
import feed.FeedState
import feedlist.FeedLists
import icon.IconButtons
import image.IconImage
import rows.ActionRows
import screens.DetailScreens
import selection.SelectionLists

// Restart lambda shared by several screens; switchIndex selects the composable to re-invoke.
class ScreenActionLambda : (Composer, Int) -> Unit {
    /**
     * Must match the slot types set by the constructor used, because a mismatch makes the casts in
     * invoke throw ClassCastException.
     */
    val switchIndex: Int
    val arg1: Any?
    val arg2: Any?
    val arg3: Function<*>
    val changedFlags: Int

    constructor(listState: LazyListState, state: FeedState, handler: EventHandler, changedFlags: Int, extra: Int) {
        switchIndex = 3
        arg1 = listState
        arg2 = state
        arg3 = handler
        this.changedFlags = changedFlags
    }

    /**
     * Index 6 has no branch of its own, so it lands in the else branch, which calls
     * ActionRows.ActionRow.
     */
    constructor(rowContent: ActionRowContent, rowConfig: ActionRowConfig, onButtonClick: Function1<*, *>, changedFlags: Int) {
        switchIndex = 6
        arg1 = rowContent
        arg2 = rowConfig
        arg3 = onButtonClick
        this.changedFlags = changedFlags
    }

    /**
     * Its Function0 slot fits the branches that cast arg3 to Function0, which are index 0
     * (IconButton) and index 2 (DetailScreen).
     */
    constructor(arg1: Any?, arg2: Any?, arg3: Function0<*>, changedFlags: Int, switchIndex: Int) {
        this.switchIndex = switchIndex
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.changedFlags = changedFlags
    }

    constructor(
        items: ArrayList<*>, selectedItems: ArrayList<*>, onSelect: Function1<*, *>,
        extraLong: Long, changedFlags: Int, extra: Int
    ) {
        switchIndex = 1
        arg1 = items
        arg2 = selectedItems
        arg3 = onSelect
        this.changedFlags = changedFlags
    }

    /**
     * Puts data in arg2 and modifier in arg1, the reverse of the parameter order, and branches 4
     * and 5 read them back the same way; for index 4 the action must also be a CardAction.
     */
    constructor(data: CardData, modifier: Modifier, action: Function<*>, changedFlags: Int, switchIndex: Int) {
        this.switchIndex = switchIndex
        arg2 = data
        arg1 = modifier
        arg3 = action
        this.changedFlags = changedFlags
    }

    override fun invoke(composer: Composer, forceRecomposition: Int) {
        when (switchIndex) {
            0 -> {
                val modifier = arg1 as Modifier
                val icon = arg2 as IconImage?
                val onClick = arg3 as Function0<*>
                IconButtons.IconButton(modifier, icon, onClick, composer, updateChangedFlags(changedFlags or 1))
            }
            1 -> {
                val items = arg1 as ArrayList<*>
                val selectedItems = arg2 as ArrayList<*>
                val onSelect = arg3 as Function1<*, *>
                // changedFlags travels here as an ordinary argument, and the flags given to the
                // composable are the fixed value 196681 passed through updateChangedFlags.
                SelectionLists.SelectionList(items, selectedItems, onSelect, changedFlags, composer,
                    updateChangedFlags(196681))
            }
            2 -> {
                val state = arg1 as DetailState
                val action = arg2 as Function1<*, *>
                val onBack = arg3 as Function0<*>
                DetailScreens.DetailScreen(state, action, onBack, composer, updateChangedFlags(changedFlags or 1))
            }
            3 -> {
                val listState = arg1 as LazyListState
                val state = arg2 as FeedState
                val handler = arg3 as EventHandler?
                FeedLists.FeedList(listState, state, handler, changedFlags, composer, updateChangedFlags(65))
            }
            4 -> {
                val data = arg2 as CardData
                val modifier = arg1 as Modifier
                val cardAction = arg3 as CardAction?
                com.bumptech.glide.RouteBase.n(data, modifier, cardAction, composer, updateChangedFlags(changedFlags or 1))
            }
            5 -> {
                val data = arg2 as CardData
                val modifier = arg1 as Modifier
                val action = arg3 as Function1<*, *>
                com.bumptech.glide.RouteBase.m(data, modifier, action, composer, updateChangedFlags(changedFlags or 1))
            }
            else -> {
                val rowContent = arg1 as ActionRowContent?
                val rowConfig = arg2 as ActionRowConfig?
                val onButtonClick = arg3 as Function1<*, *>
                ActionRows.ActionRow(rowContent, rowConfig, onButtonClick, composer,
                    updateChangedFlags(changedFlags or 1))
            }
        }
    }

}
