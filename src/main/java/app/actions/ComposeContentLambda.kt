/*
 * Renders one of several composable contents chosen by the variant number, using three captured
 * arguments whose types differ per variant. invoke receives a Composer and an Int of changed
 * flags, and either calls K on the composer or casts the captured arguments and emits content.
 * Most variants pass a fill modifier and a LazyListState to ph.j_2.b, together with an item lambda
 * built from the other two arguments. Variant 7 builds a layout node step by step, variant 8 wraps
 * a ViewModelContentLambda in a height-300 container, variant 11 emits one tab per title, and any
 * other variant calls PageContent.
 */
package app.actions

import app.dispatch.ComposerImpl
import app.dispatch.g1_2
import app.dispatch.n1_2
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import app.widgets.Colors
import app.widgets.Dimensions
import app.widgets.LocalColors
import app.widgets.LocalDimensions
import app.widgets.LocalShapes
import app.widgets.Shapes
import c8.k0_2
import com.telvidor.main.main.screens.MainNamViewModel
import app.stories.player.q0
import `is`.TabClickLambda
import java.util.ArrayList
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import ui.c2_2
import ui.o3_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/**
 * Holds the arguments captured for the chosen variant; they are typed Any? and cast only inside
 * invoke, so a variant paired with arguments of other types fails there with ClassCastException.
 */
public final class ComposeContentLambda(
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val variant: Int
) : functions.ComposableInvoker2 {

    // Every variant skips its content when the changed flags allow it and the composer is skipping
    override fun invoke(value: Any, value1: Any): Any {
        // Variants 0 to 11 have their own branch; every other value, negative ones included, falls
        // to the else branch.
        when (variant) {
            0 -> {
                val composer = value as Composer
                // Only bits 0, 1 and 3 of the flags are tested: flags 2 and 6 both give 2 and lead
                // to the K call when x() is true, while flags 3 give 3 and always lead to the
                // content.
                if (((value1 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).x()) {
                    composer.K()
                } else {
                    val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                    val listState = firstArg as LazyListState
                    val screenState = secondArg as ListScreenState
                    val actionHandler = thirdArg as ActionHandler
                    // The item lambda is ListItemsLambda variant 1 over the screen state and
                    // action handler; the trailing 6 and 252 are the same in every list branch of
                    // this method.
                    ph.j_2.b(fillModifier, listState, null, null, null, null, false, unnamed.ListItemsLambda(1, screenState, actionHandler), composer, 6, 252)
                }
            }
            1 -> {
                val composer = value as Composer
                if (((value1 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).x()) {
                    composer.K()
                } else {
                    val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                    val listState = firstArg as LazyListState
                    val state = secondArg as app.explore.CardListState
                    val onEvent = thirdArg as Function1<*, *>
                    // Variants 1 to 3 differ only in the state type that is cast and the
                    // ListItemsLambda variant: 3 for CardListState, 4 for TileListState and 5 for
                    // RowListState, each with a Function1 event callback.
                    ph.j_2.b(fillModifier, listState, null, null, null, null, false, unnamed.ListItemsLambda(3, state, onEvent), composer, 6, 252)
                }
            }
            2 -> {
                val composer = value as Composer
                if (((value1 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).x()) {
                    composer.K()
                } else {
                    val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                    val listState = firstArg as LazyListState
                    val state = secondArg as app.explore.TileListState
                    val onEvent = thirdArg as Function1<*, *>
                    ph.j_2.b(fillModifier, listState, null, null, null, null, false, unnamed.ListItemsLambda(4, state, onEvent), composer, 6, 252)
                }
            }
            3 -> {
                val composer = value as Composer
                if (((value1 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).x()) {
                    composer.K()
                } else {
                    val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                    val listState = firstArg as LazyListState
                    val state = secondArg as app.explore.RowListState
                    val onEvent = thirdArg as Function1<*, *>
                    ph.j_2.b(fillModifier, listState, null, null, null, null, false, unnamed.ListItemsLambda(5, state, onEvent), composer, 6, 252)
                }
            }
            4 -> {
                val composer = value as Composer
                if (((value1 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).x()) {
                    composer.K()
                } else {
                    val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                    val listState = firstArg as LazyListState
                    val state = secondArg as fx.SummaryState
                    val onEvent = thirdArg as Function1<*, *>
                    // Variants 4 to 6 map fx.SummaryState, fx.DetailState and fx.HistoryState to
                    // ListItemsLambda variants 8, 9 and 10.
                    ph.j_2.b(fillModifier, listState, null, null, null, null, false, unnamed.ListItemsLambda(8, state, onEvent), composer, 6, 252)
                }
            }
            5 -> {
                val composer = value as Composer
                if (((value1 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).x()) {
                    composer.K()
                } else {
                    val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                    val listState = firstArg as LazyListState
                    val state = secondArg as fx.DetailState
                    val onEvent = thirdArg as Function1<*, *>
                    ph.j_2.b(fillModifier, listState, null, null, null, null, false, unnamed.ListItemsLambda(9, state, onEvent), composer, 6, 252)
                }
            }
            6 -> {
                val composer = value as Composer
                if (((value1 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).x()) {
                    composer.K()
                } else {
                    val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                    val listState = firstArg as LazyListState
                    val state = secondArg as fx.HistoryState
                    val onEvent = thirdArg as Function1<*, *>
                    ph.j_2.b(fillModifier, listState, null, null, null, null, false, unnamed.ListItemsLambda(10, state, onEvent), composer, 6, 252)
                }
            }
            7 -> {
                val composer = value as Composer
                if (((value1 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).x()) {
                    composer.K()
                } else {
                    val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                    val materialState = firstArg as DrawerState
                    val contentModel = secondArg as q0
                    val contentController = thirdArg as k0_2
                    // Emits a layout node filling the available space and places the content inside it
                    val measurePolicy: MeasurePolicy = e0.o_2.e(ui.Alignments.d, false)
                    val composerImpl = composer as ComposerImpl
                    // The key hash is read before the node is started so it can be compared with
                    // G() further down.
                    val keyHash = composerImpl.P
                    val localMap: n1_2 = composerImpl.m()
                    val modifier: Modifier = ui.ComposedModifiers.materialize(composer, fillModifier)
                    val constructor: l2.i_2 = node.ComposeUiNodeSetters.nodeConstructor
                    composerImpl.U()
                    // When O is true the node is created from nodeConstructor through l; otherwise
                    // d0 is called instead, and the update calls below run in both cases.
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.d0()
                    }
                    // Measure policy, resolved composition locals and modifier each go through
                    // updateNode with their own setter, while the key hash setter goes to sx.c_2.p
                    // separately.
                    app.dispatch.ComposerUtils.updateNode(composer, measurePolicy, node.ComposeUiNodeSetters.setMeasurePolicy)
                    app.dispatch.ComposerUtils.updateNode(composer, localMap, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
                    val setKeyHash: l2.h_2 = node.ComposeUiNodeSetters.setCompositeKeyHash
                    // The key hash is applied only when O is true or when G() returns a value
                    // different from the hash read above.
                    if (composerImpl.O || composerImpl.G() != keyHash) {
                        sx.c_2.p(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    app.dispatch.ComposerUtils.updateNode(composer, modifier, node.ComposeUiNodeSetters.setModifier)
                    // The three captured arguments are handed to b_2.G with 512 as its last
                    // argument, and p(true) follows once that content has been emitted.
                    android.support.v4.media.session.b_2.G(materialState, contentModel, contentController, composer, 512)
                    composerImpl.p(true)
                }
            }
            8 -> {
                val composer = value as Composer
                if (((value1 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).x()) {
                    composer.K()
                } else {
                    // Variant 8 sets a height of 300 and passes the context, view model and
                    // mutable state into ViewModelContentLambda variant 11, wrapped by i1.d_2.c
                    // with a fixed key, as content for c2_2.b.
                    val height: Modifier = androidx.compose.foundation.layout.c_2.h(300)
                    c2_2.b(0.0f, 1572870, 0L, 0L, composer, null,
                        i1.d_2.c(-1570266520,
                            ViewModelContentLambda(firstArg as Context, secondArg as MainNamViewModel, thirdArg as MutableState, 11), composer), height,
                        null)
                }
            }
            9 -> {
                val composer = value as Composer
                if (((value1 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).x()) {
                    composer.K()
                } else {
                    val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                    val listState = firstArg as LazyListState
                    val state = secondArg as app.navigation6.FeedState
                    val actionHandler = thirdArg as ActionHandler
                    // Variant 9 mirrors variant 0 but uses FeedItemsLambda variant 5 over a
                    // FeedState with an ActionHandler.
                    ph.j_2.b(fillModifier, listState, null, null, null, null, false, app.onboarding.notification.FeedItemsLambda(5, state, actionHandler), composer, 6, 252)
                }
            }
            10 -> {
                val composer = value as Composer
                if (((value1 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).x()) {
                    composer.K()
                } else {
                    val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                    val listState = firstArg as LazyListState
                    val state = secondArg as rv.MediaState
                    val onEvent = thirdArg as Function1<*, *>
                    // Variant 10 uses FeedItemsLambda variant 6 over a MediaState with a Function1
                    // callback.
                    ph.j_2.b(fillModifier, listState, null, null, null, null, false, app.onboarding.notification.FeedItemsLambda(6, state, onEvent), composer, 6, 252)
                }
            }
            11 -> {
                // The shape is read before the skip check and is shared by the selected and
                // unselected modifier chains below.
                val backgroundShape: q10.c_2 = t1.s_2.a
                val composer = value as Composer
                if (((value1 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).x()) {
                    composer.K()
                } else {
                    // The captured list must hold Strings; each element becomes one tab, in list
                    // order, with its position as its index.
                    val titles: Iterable<*> = firstArg as ArrayList<*>
                    val tabState = secondArg as widget.TabBarState
                    val selectedIndex = thirdArg as g1_2
                    val iterator = titles.iterator()
                    var index = 0
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        val index2 = index + 1
                        // index only becomes negative after Int overflow, that is after more than
                        // Int.MAX_VALUE elements, and in that case x10.o_2.v() is called.
                        if (index < 0) {
                            x10.o_2.v()
                        }
                        val title = next as String
                        // A tab counts as selected when selectedIndex.l() equals its position; for
                        // titles A, B, C with l() returning 1, only B is selected.
                        val selected = selectedIndex.l() == index
                        val modifier = ui.EmptyModifier.INSTANCE
                        val modifier2: Modifier
                        // Both branches build the same chain of height, horizontal padding and
                        // item shape from the composition locals and differ only in the
                        // background: selected tabs use the result of vz.i_2.d over accent and
                        // tabState.highlightColor, others use tabBackground.
                        if (selected) {
                            val composerImpl = composer as ComposerImpl
                            composerImpl.Q(1900136607)
                            val dimensionsLocal: CompositionLocal<*> = LocalDimensions
                            modifier2 = androidx.compose.foundation.a_2.b(ph.o_2.l(androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.d(modifier,
                                    (composerImpl.k(dimensionsLocal) as Dimensions).itemHeight), (composerImpl.k(dimensionsLocal) as Dimensions).horizontalPadding, 0.0f, 2),
                                    (composerImpl.k(LocalShapes) as Shapes).itemShape),
                                    vz.i_2.d((composerImpl.k(LocalColors) as Colors).accent, tabState.highlightColor, composerImpl), backgroundShape)
                            composerImpl.p(false)
                        } else {
                            val composerImpl = composer as ComposerImpl
                            composerImpl.Q(1900154601)
                            val dimensionsLocal: CompositionLocal<*> = LocalDimensions
                            modifier2 = androidx.compose.foundation.a_2.b(ph.o_2.l(androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.d(modifier,
                                    (composerImpl.k(dimensionsLocal) as Dimensions).itemHeight), (composerImpl.k(dimensionsLocal) as Dimensions).horizontalPadding, 0.0f, 2),
                                    (composerImpl.k(LocalShapes) as Shapes).itemShape), (composerImpl.k(LocalColors) as Colors).tabBackground, backgroundShape)
                            composerImpl.p(false)
                        }
                        val composerImpl = composer as ComposerImpl
                        composerImpl.Q(1900160842)
                        // The click lambda is stored and reused across invocations; a new
                        // TabClickLambda is built and stored with a0 only when d(index) returns
                        // true or the stored value from G() is ComposerCompanion.Empty.
                        val changed = composerImpl.d(index)
                        var remembered = composerImpl.G()
                        if (changed || remembered == runtime.ComposerCompanion.Empty) {
                            remembered = TabClickLambda(index, selectedIndex, 2)
                            composerImpl.a0(remembered)
                        }
                        val function0 = remembered as Function0<*>
                        composerImpl.p(false)
                        // The tab receives its selected flag, the stored click lambda, the built
                        // modifier and a TabTextLambda carrying the title, with 24576 as the final
                        // Int.
                        o3_2.b(selected, function0, modifier2, false, i1.d_2.c(-505830920, app.ui.host.TabTextLambda(title, 2, selected), composerImpl), 0L, 0L, composerImpl,
                                24576)
                        // Advances to the next position; each TabClickLambda keeps the index it
                        // was built with.
                        index = index2
                    }
                }
            }
            else -> {
                val composer = value as Composer
                if (((value1 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).x()) {
                    composer.K()
                } else {
                    // Any other variant casts its arguments to PageData, PageUiState and
                    // ActionHandler and passes them to PageContent with 64.
                    app.ui.tabs.PageContentKt.PageContent(firstArg as pn.PageData, secondArg as zw.PageUiState, thirdArg as ActionHandler, composer, 64)
                }
            }
        }
        // Every branch returns Unit, whether content was emitted or K was called.
        return Unit
    }
}
