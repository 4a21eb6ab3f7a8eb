/*
 * Draws one of several composable pieces, picked by kind, for a two-argument composable call that
 * receives the Composer and its change flags. Each branch casts first and second to the types it
 * needs, then either skips its group when the composer may skip and the flags show no change, or
 * emits its UI. Click callbacks that depend on an input are stored in the composition's remembered
 * slots and rebuilt only when that input changes or the slot is still empty, so the same instance
 * reaches the child across recompositions. Every branch closes the groups and nodes it opens and
 * returns Unit.
 */
package app.profile

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.actions.ActionCallbacks
import app.actions.DeferredAction
import app.cache.AnalyticsProvider
import app.callbacks.NavigatorCallbacks
import app.compose.ComposerGroups
import app.design.DesignKit
import app.handlers.ScreenHandlers
import app.headers.HeaderSlots
import app.labels.Labels
import app.nodes.NodeUpdates
import app.routes.RouteCallbacks
import app.slots.ScreenSlots
import app.state.MainScreenState
import app.state.VideoScreenState
import app.system.SystemBars
import app.tabs.TabClick
import app.tabs.TabLabel
import app.theme.HeaderColor
import app.theme.LocalAppColors
import app.theme.LocalAppDimens
import app.theme.LocalAppShapes
import app.theme.LocalAppTypography
import app.toolbar.ToolbarHandlers
import app.wrappers.CallbackWrappers
import com.telvidor.main.R
import com.telvidor.main.buildlab.ui.screens.video.BlVideoPlayerActivity
import com.telvidor.main.main.MainActivity
import unnamed.StaticCallbacks

/**
 * Composable screen content selected by [kind].
 */
class ComposeScreenContent(val kind: Int, val first: Any?, val second: Any?) : (Any?, Any?) -> Any? {
    /**
     * Callers pass the Composer as p1 and the change flags as p2; a wrong type there, or in first
     * and second for the chosen kind, throws ClassCastException.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        // Kinds 0 to 10 each have a branch; any other value, negatives included, falls through to
        // the play-title top bar at the end.
        when (kind) {
            0 -> {
                // Cast before the skip check, so a wrong type fails even on a pass that would have
                // been skipped; kinds 3, 6, 7, 9, 10 and the fallback do the same.
                val item = first as DeferredAction
                // Nothing changed since the last composition: skip this group
                if (((changed and 0xb) == 2 && composer.skipping)) { composer.skipToGroupEnd() } else {
                    // The header and body are separate slot lambdas that both capture the same
                    // item; only the body also receives the Context held in second.
                    DesignKit.Screen(null, 0L, null, i1.d_2.c(390148830, HeaderSlots(2, item), composer),
                            i1.d_2.c(-2083586553, ScreenSlots(1, item, second as Context), composer), null, composer, 27648, 39)
                }
                return Unit
            }
            1 -> {
                if (((changed and 0xb) == 2 && composer.skipping)) { composer.skipToGroupEnd() } else {
                    // System bars are configured first, then the content lambda carries the
                    // MainActivity and MainScreenState from first and second into ScreenSlots kind
                    // 3.
                    SystemBars.Configure(0, composer)
                    v0.x2_2.a(null, null, null, null, null, 0, 0L, 0L, null,
                            i1.d_2.c(-370047588, ScreenSlots(3, first as MainActivity, second as MainScreenState), composer), composer, 805306368, 511)
                }
                return Unit
            }
            2 -> {
                // Forwards second as the lambda's own argument and passes the constant 56 as its
                // change flags instead of the flags from p2.
                if (((changed and 0xb) == 2 && composer.skipping)) { composer.skipToGroupEnd() } else { (first as composable.ComposableLambda).invoke(second, composer, 56) }
                return Unit
            }
            3 -> {
                val action = first as DeferredAction
                if (((changed and 0xb) == 2 && composer.skipping)) { composer.skipToGroupEnd() } else {
                    // Read through composer.consume, so this bar recomposes when that composition
                    // local is given a new value.
                    val titleColor = composer.consume(v0.i0_2.a).n
                    val title = Labels.plain(DesignKit.string(R.string.watch_title, composer))
                    val titleSize = DesignKit.sp(20)
                    // The replace group holds the two remembered callbacks below, keeping their
                    // slots at fixed positions within this branch.
                    composer.startReplaceGroup(2119119395)
                    // composer.changed compares action with the value stored at this slot and
                    // records the new one, so it must run on every pass and before the remembered
                    // read, or the slot order shifts.
                    val actionChanged = composer.changed(action)
                    var navigationClick = composer.rememberedValue()
                    // A new ActionCallbacks is built only when action changed or on first
                    // composition, when the slot holds Composer.Empty; otherwise the stored one is
                    // reused and TopBar receives the same instance.
                    if (actionChanged || navigationClick === Composer.Empty) {
                        navigationClick = ActionCallbacks(11, action)
                        composer.updateRememberedValue(navigationClick)
                    }
                    val onNavigationClick = navigationClick as () -> Unit
                    // This callback has no input, so only an empty slot leads to building
                    // StaticCallbacks(25); later passes reuse the stored instance.
                    var actionClick = ComposerGroups.nextGroup(composer, false, 2119129123)
                    if (actionClick === Composer.Empty) {
                        actionClick = StaticCallbacks(25)
                        composer.updateRememberedValue(actionClick)
                    }
                    val onActionClick = actionClick as () -> Unit
                    composer.endReplaceGroup()
                    val context = second as Context
                    // ScreenHandlers is built anew on each composition, unlike the two remembered
                    // callbacks, and takes both the action and the Context.
                    DesignKit.TopBar(null, title, titleSize, null, 0L, null, 0, 0, titleColor, 0L, true, true, false, true,
                            onNavigationClick, onActionClick, ScreenHandlers(action, context, 9), composer, 384, 199734, 4857)
                }
                return Unit
            }
            4 -> {
                if (((changed and 0xb) == 2 && composer.skipping)) { composer.skipToGroupEnd() } else {
                    // first holds the tab titles and second the selected index; each title becomes
                    // one selectable chip.
                    val titles = first as ArrayList<*>
                    val selection = second as MutableIntState
                    titles.forEachIndexed { index, entry ->
                        val label = entry as String
                        // Reading intValue during composition subscribes this branch to the state,
                        // so a new selection recomposes every tab; with three titles and intValue
                        // 1, only the middle tab is selected.
                        val selected = index == selection.intValue
                        val background: Long
                        if (selected) {
                            // Each color read sits in its own keyed group, with different keys for
                            // the selected and unselected paths, so a change of selection replaces
                            // that group instead of misaligning the slots that follow.
                            composer.startReplaceGroup(-257889953)
                            background = composer.consume(LocalAppColors).accent
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-257888116)
                            background = composer.consume(LocalAppColors).surfaceMuted
                            composer.endReplaceGroup()
                        }
                        // The text color follows the same split as the background, pairing accent
                        // with onAccent and surfaceMuted with onSurfaceMuted.
                        val textColor: Long
                        if (selected) {
                            composer.startReplaceGroup(-257883775)
                            textColor = composer.consume(LocalAppColors).onAccent
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-257881887)
                            textColor = composer.consume(LocalAppColors).onSurfaceMuted
                            composer.endReplaceGroup()
                        }
                        composer.startReplaceGroup(-878531519)
                        // Index 0 uses a fixed padding; every later tab uses padding built from
                        // the theme's tabGap.
                        val padding = if (index == 0) androidx.compose.foundation.layout.a_2.a(2, 0)
                                else androidx.compose.foundation.layout.a_2.c(composer.consume(LocalAppDimens).tabGap, 0.0f, 0.0f, 0.0f, 14)
                        composer.endReplaceGroup()
                        // The chip modifier nests the value 32, the padding chosen above, the
                        // background color and the theme's chip shape.
                        val tabModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.a_2.i(
                                androidx.compose.foundation.layout.c_2.d(Modifier, 32f), padding), background,
                                composer.consume(LocalAppShapes).chip)
                        val isSelected = index == selection.intValue
                        composer.startReplaceGroup(-257864716)
                        // The click is keyed on index only; TabClick receives the index together
                        // with the same MutableIntState, so a remembered instance stays tied to
                        // the position it was made for.
                        val indexChanged = composer.changed(index)
                        var tabClick = composer.rememberedValue()
                        if (indexChanged || tabClick === Composer.Empty) {
                            tabClick = TabClick(index, selection, 0)
                            composer.updateRememberedValue(tabClick)
                        }
                        val onTabClick = tabClick as () -> Unit
                        composer.endReplaceGroup()
                        // The tab widget gets the selection flag, the remembered click and the
                        // chip modifier; the label slot carries the title string and the text
                        // color picked above.
                        v0.o3_2.b(isSelected, onTabClick, tabModifier, false, i1.d_2.c(2009584044, TabLabel(label, textColor), composer),
                                0L, 0L, composer, 24576)
                    }
                }
                return Unit
            }
            5 -> {
                if (((changed and 0xb) == 2 && composer.skipping)) { composer.skipToGroupEnd() } else {
                    // Spacing comes from the theme's itemGap and children are centered vertically;
                    // both feed the measure policy of the node built below.
                    val arrangement = layout.Arrangements.spacedBy(composer.consume(LocalAppDimens).itemGap)
                    val verticalAlignment = ui.Alignments.centerVertically
                    val leading = first as composable.ComposableLambda
                    val trailing = second as composable.ComposableLambda
                    val measurePolicy = app.layout.RowPolicies.rowMeasurePolicy(arrangement, verticalAlignment, composer, 48)
                    // Key hash, composition locals and modifier are read before startReusableNode,
                    // so they describe this call site rather than any child.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = composer.materializeModifier(Modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // On first composition a new UI node is created from the factory; on later
                    // passes the node already at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy and locals are applied to the node before its modifier, and
                    // only after that are the children emitted into it.
                    app.dispatch.ComposerUtils.updateNode(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    app.dispatch.ComposerUtils.updateNode(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only when the node is new or the remembered hash
                    // differs from the current one, which avoids a write on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeUpdates.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    app.dispatch.ComposerUtils.updateNode(composer, modifier, ComposeUiNode.SetModifier)
                    // Leading is emitted before trailing, which fixes their order in the row;
                    // endNode must come after both, or they would attach to the parent instead.
                    leading.invoke(composer, 0)
                    trailing.invoke(composer, 0)
                    composer.endNode()
                }
                return Unit
            }
            6 -> {
                val action = first as DeferredAction
                if (((changed and 0xb) == 2 && composer.skipping)) { composer.skipToGroupEnd() } else {
                    val barColor = HeaderColor
                    // Onboarding favourite-team bar: title and skip label are resolved strings,
                    // with headline typography and a muted subtitle color taken from the theme.
                    val title = Labels.plain(DesignKit.string(R.string.onboarding_favourite_team_title, composer))
                    val subtitleColor = composer.consume(LocalAppColors).onSurfaceMuted
                    val titleStyle = composer.consume(LocalAppTypography).headline
                    val skipLabel = Labels.plain(DesignKit.string(R.string.generic_skip, composer))
                    composer.startReplaceGroup(736581547)
                    val actionChanged = composer.changed(action)
                    var backClick = composer.rememberedValue()
                    // The back click is rebuilt only when action changes or the slot is empty;
                    // RouteCallbacks kind 4 wraps that action.
                    if (actionChanged || backClick === Composer.Empty) {
                        backClick = RouteCallbacks(4, action)
                        composer.updateRememberedValue(backClick)
                    }
                    val onBackClick = backClick as () -> Unit
                    composer.endReplaceGroup()
                    val analytics = second as AnalyticsProvider
                    // Back-arrow and skip icons are passed by resource id; ScreenHandlers kind 26
                    // gets the analytics provider and action and is not remembered.
                    DesignKit.TopBar(null, title, 0L, titleStyle, subtitleColor, skipLabel, R.drawable.ic_arrow_left, R.drawable.ic_skip,
                            barColor, 0L, true, false, true, false, onBackClick, null, ScreenHandlers(26, analytics, action), composer, 0, 390, 43525)
                }
                return Unit
            }
            7 -> {
                val action = first as DeferredAction
                if (((changed and 0xb) == 2 && composer.skipping)) { composer.skipToGroupEnd() } else {
                    val barColor = HeaderColor
                    // Same bar as kind 6 with the notifications title, except the subtitle color
                    // is 0L, RouteCallbacks uses kind 9 and ScreenHandlers kind 29.
                    val title = Labels.plain(DesignKit.string(R.string.onboarding_notifications_title, composer))
                    val skipLabel = Labels.plain(DesignKit.string(R.string.generic_skip, composer))
                    val titleStyle = composer.consume(LocalAppTypography).headline
                    composer.startReplaceGroup(-1964146591)
                    val actionChanged = composer.changed(action)
                    var backClick = composer.rememberedValue()
                    if (actionChanged || backClick === Composer.Empty) {
                        backClick = RouteCallbacks(9, action)
                        composer.updateRememberedValue(backClick)
                    }
                    val onBackClick = backClick as () -> Unit
                    composer.endReplaceGroup()
                    val analytics = second as AnalyticsProvider
                    DesignKit.TopBar(null, title, 0L, titleStyle, 0L, skipLabel, R.drawable.ic_arrow_left, R.drawable.ic_skip,
                            barColor, 0L, true, false, true, false, onBackClick, null, ScreenHandlers(29, analytics, action), composer, 0, 390, 43541)
                }
                return Unit
            }
            8 -> {
                if (((changed and 0xb) == 2 && composer.skipping)) { composer.skipToGroupEnd() } else {
                    // Video screen: same wrapper as kind 1, with the VideoScreenState and
                    // BlVideoPlayerActivity passed to ScreenSlots kind 15.
                    SystemBars.Configure(0, composer)
                    v0.x2_2.a(null, null, null, null, null, 0, 0L, 0L, null,
                            i1.d_2.c(1815374263, ScreenSlots(15, first as VideoScreenState, second as BlVideoPlayerActivity), composer), composer,
                            805306368, 511)
                }
                return Unit
            }
            9 -> {
                val onClick = first as () -> Unit
                if (((changed and 0xb) == 2 && composer.skipping)) { composer.skipToGroupEnd() } else {
                    // The button exists only while the State's value is false; reading it here
                    // subscribes to it, so a change to true removes the button on the next
                    // recomposition, and a non-Boolean value throws.
                    if (!((second as State<*>).value as Boolean)) {
                        composer.startReplaceGroup(-831878194)
                        val clickChanged = composer.changed(onClick)
                        var buttonClick = composer.rememberedValue()
                        // Keyed on the onClick instance, so a caller that passes a new lambda gets
                        // a new CallbackWrappers kind 18.
                        if (clickChanged || buttonClick === Composer.Empty) {
                            buttonClick = CallbackWrappers(18, onClick)
                            composer.updateRememberedValue(buttonClick)
                        }
                        val onButtonClick = buttonClick as () -> Unit
                        composer.endReplaceGroup()
                        DesignKit.ActionButton(null, null, 0L, null, 0L, 0, 0L, 0L, false, false, null, onButtonClick, composer, 0, 0, 2047)
                    }
                }
                return Unit
            }
            10 -> {
                val action = first as DeferredAction
                if (((changed and 0xb) == 2 && composer.skipping)) { composer.skipToGroupEnd() } else {
                    val titleColor = composer.consume(v0.i0_2.a).n
                    // Matches bar: the same as kind 3 except the title, RouteCallbacks kind 13 for
                    // navigation and ToolbarHandlers kind 3 as the last handler.
                    val title = Labels.plain(DesignKit.string(R.string.matches_title, composer))
                    val titleSize = DesignKit.sp(20)
                    composer.startReplaceGroup(1567435337)
                    val actionChanged = composer.changed(action)
                    var navigationClick = composer.rememberedValue()
                    if (actionChanged || navigationClick === Composer.Empty) {
                        navigationClick = RouteCallbacks(13, action)
                        composer.updateRememberedValue(navigationClick)
                    }
                    val onNavigationClick = navigationClick as () -> Unit
                    var actionClick = ComposerGroups.nextGroup(composer, false, 1567445191)
                    if (actionClick === Composer.Empty) {
                        actionClick = StaticCallbacks(25)
                        composer.updateRememberedValue(actionClick)
                    }
                    val onActionClick = actionClick as () -> Unit
                    composer.endReplaceGroup()
                    val context = second as Context
                    DesignKit.TopBar(null, title, titleSize, null, 0L, null, 0, 0, titleColor, 0L, true, true, false, true,
                            onNavigationClick, onActionClick, ToolbarHandlers(3, action, context), composer, 384, 199734, 4857)
                }
                return Unit
            }
            else -> {
                // Fallback play-title bar: NavigatorCallbacks takes the action first and 1 second,
                // and ToolbarHandlers kind 4 gets the action and Context.
                val action = first as DeferredAction
                if (((changed and 0xb) == 2 && composer.skipping)) { composer.skipToGroupEnd() } else {
                    val titleColor = composer.consume(v0.i0_2.a).n
                    val title = Labels.plain(DesignKit.string(R.string.play_title, composer))
                    val titleSize = DesignKit.sp(20)
                    composer.startReplaceGroup(1177231777)
                    val actionChanged = composer.changed(action)
                    var navigationClick = composer.rememberedValue()
                    if (actionChanged || navigationClick === Composer.Empty) {
                        navigationClick = NavigatorCallbacks(action, 1)
                        composer.updateRememberedValue(navigationClick)
                    }
                    val onNavigationClick = navigationClick as () -> Unit
                    var actionClick = ComposerGroups.nextGroup(composer, false, 1177241634)
                    if (actionClick === Composer.Empty) {
                        actionClick = StaticCallbacks(25)
                        composer.updateRememberedValue(actionClick)
                    }
                    val onActionClick = actionClick as () -> Unit
                    composer.endReplaceGroup()
                    val context = second as Context
                    DesignKit.TopBar(null, title, titleSize, null, 0L, null, 0, 0, titleColor, 0L, true, true, false, true,
                            onNavigationClick, onActionClick, ToolbarHandlers(4, action, context), composer, 384, 199734, 4857)
                }
                return Unit
            }
        }
    }
}
