/*
 * Runs one of fourteen behaviours chosen by arity, with data cast to whatever type that branch
 * needs. In every branch except 12, first is the composer and second is a changed-flags number.
 * Those branches return early when the masked flags and the composer's skipping state allow it,
 * and otherwise call one composable: a Toolbars function, a captured composable lambda, the
 * activity's ScreenContent or another UI helper. Most toolbar-style branches build a click
 * callback from data and keep it in the composer's remembered slot inside a keyed replace group.
 * That callback is reused on later passes until changed reports a new value, and is then handed to
 * the composable. Branch 12 instead passes a String and a ContentItem to a captured EffectHandler.
 */
package app.screen.content

import app.dispatch.ComposerImpl
import app.actions.DeferredAction
import app.actions.EffectHandler
import app.jalrinia.SdkUtils
import app.common.ClickEventInvoker
import app.content.ContentItem
import app.navigation6.DispatchLambda
import app.explore.ActionRunner
import app.follow.FollowToolbarAction
import app.match.ComposableCache
import app.match.TabSelectAction
import app.profile.MenuComposables
import app.theme.AppColors
import app.theme.AppSpacing
import app.theme.ColorLocals
import app.theme.Palette
import app.theme.SpacingLocals
import app.belvavo.VideoWidgetAction
import app.webview.ActionInvoker
import app.widgets.IconClickAction
import app.widgets.ItemSummary
import app.widgets.TextFactory
import app.widgets.Toolbars
import com.telvidor.main.R
import com.telvidor.main.common.base.webview.rwcWebViewscreen.MelvaRioViewModel
import com.telvidor.main.main.MainActivity
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * The selector and the captured value are fixed at construction, so an instance always runs the
 * same branch with the same data. data must have the type that branch casts to, or invoke throws
 * ClassCastException when it reaches the cast.
 */
class ScreenContentLambda(
    @JvmField val arity: Int,
    @JvmField val data: Any?
) : (Any?, Any?) -> Any? {

    /**
     * In the composer branches, first must be an app.dispatch.ComposerImpl and second a Number.
     * The result is always Unit. Any arity outside 0 to 12, negatives included, falls to the else
     * branch, which draws a close button.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // rememberedValue() returns this marker when its slot holds nothing yet. It is compared by
        // identity below, so the first composition always builds the callback.
        val empty = runtime.ComposerCompanion.Empty
        when (arity) {
            0 -> {
                val composer = first as Composer
                // Skip check shared by the composer branches. With flags 2 or 6, masking with 0xb
                // gives 2, so a skipping composer jumps to the end of its group and nothing is
                // drawn. With flags 3 the masked value is 3, so the content is drawn even when
                // skipping.
                if (((second as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // No remembered state is used here, so nothing is cached between passes. data must
                // be a z1.e_2 and is forwarded unchanged with fixed trailing arguments.
                v0.g1_2.b(data as z1.e_2, null, null, 0L, composer, 48, 12)
                return Unit
            }

            // Passes 0 to the captured lambda as its flags instead of forwarding second, so the
            // lambda never sees this caller's flags.
            1 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                (data as composable.ComposableLambda).invoke(composer, 0)
                return Unit
            }

            2 -> {
                val composer = first as Composer
                val changed = (second as Number).toInt()
                val summary = data as ItemSummary
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val composerImpl = composer as ComposerImpl
                // Opens a group keyed by a constant, so the rememberedValue call that follows
                // reads a slot owned by this call site.
                composerImpl.startReplaceGroup(-586143672)
                val summaryChanged = composerImpl.changed(summary)
                var remembered = composerImpl.rememberedValue()
                // A new DeferredAction is built only on the first pass or when changed(summary) is
                // true. Passes with the same summary therefore hand the menu the identical
                // callback object.
                if (summaryChanged || remembered === empty) {
                    // Built from 2 and the summary and cast below to () -> Unit, so DeferredAction
                    // must implement that function type or the cast throws.
                    remembered = DeferredAction(2, summary)
                    composerImpl.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onDismissMenu = remembered as () -> Unit
                // This closes the group opened by startReplaceGroup above. Each must be matched by exactly one
                // endReplaceGroup() on the same path, or the composer's group stack goes out of balance.
                composerImpl.endReplaceGroup()
                // Takes the cached callback as its first argument and MenuComposables.menuContent
                // as its content. The other arguments are constants.
                v0.q2_2.e(onDismissMenu, null, false, null, MenuComposables.menuContent, composerImpl, 196608, 30)
                return Unit
            }

            3 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // data must be the MainActivity. Its ScreenContent gets the constant flag 8 rather
                // than the incoming flags.
                val activity = data as MainActivity
                activity.ScreenContent(8, composer)
                return Unit
            }

            4 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val modifier = data as Modifier
                val colorsLocal = ColorLocals.LocalAppColors
                val composerImpl = composer as ComposerImpl
                // consume is called twice on the same local: primary is taken from the first
                // result and secondary from the second. No remembered state is involved.
                SdkUtils.drawColumnBox(
                    modifier,
                    (composerImpl.consume(colorsLocal) as AppColors).primary,
                    (composerImpl.consume(colorsLocal) as AppColors).secondary,
                    composer,
                    0
                )
                return Unit
            }

            5 -> {
                val composer = first as Composer
                val changed = (second as Number).toInt()
                val summary = data as ItemSummary
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(521075684)
                val summaryChanged = composerImpl.changed(summary)
                var remembered = composerImpl.rememberedValue()
                // Same rebuild rule as branch 2, with VideoWidgetAction(1, summary) as the cached
                // callback.
                if (summaryChanged || remembered === empty) {
                    remembered = VideoWidgetAction(1, summary)
                    composerImpl.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onDismissMenu = remembered as () -> Unit
                composerImpl.endReplaceGroup()
                // Every argument except the cached callback is a constant, so changing summary
                // changes only the click behaviour of this toolbar.
                Toolbars.Toolbar(
                    null, null, 0L, null, 0L, 0, 0L, 0L, false, false, null,
                    onDismissMenu, composerImpl, 0, 0, 2047
                )
                return Unit
            }

            6 -> {
                val composer = first as Composer
                val changed = (second as Number).toInt()
                val summary = data as ItemSummary
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // The modifier is built before the group opens. It is a 40f size on the empty
                // modifier, with the spacing's horizontalPadding as the first padding value and
                // the other three at zero.
                val size = 40f
                val sized = androidx.compose.foundation.layout.c_2.i(ui.EmptyModifier.INSTANCE, size)
                val spacingLocal = SpacingLocals.LocalAppSpacing
                val composerImpl = composer as ComposerImpl
                // The horizontal padding is read with consume, which is why the modifier is
                // computed here rather than once outside composition.
                val modifier = androidx.compose.foundation.layout.a_2.n(
                    sized,
                    (composerImpl.consume(spacingLocal) as AppSpacing).horizontalPadding,
                    0.0f,
                    0.0f,
                    0.0f,
                    14
                )
                composerImpl.startReplaceGroup(-958606821)
                val summaryChanged = composerImpl.changed(summary)
                var remembered = composerImpl.rememberedValue()
                if (summaryChanged || remembered === empty) {
                    // TabSelectAction takes the summary first and 0 second, the reverse of
                    // DeferredAction's argument order.
                    remembered = TabSelectAction(summary, 0)
                    composerImpl.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onDismissMenu = remembered as () -> Unit
                composerImpl.endReplaceGroup()
                // Calls the same composable as branch 2, but with the padded modifier and
                // ComposableCache.iconContent as its content.
                v0.q2_2.e(onDismissMenu, modifier, false, null, ComposableCache.iconContent, composerImpl, 196608, 28)
                return Unit
            }

            7 -> {
                val composer = first as Composer
                val changed = (second as Number).toInt()
                val model = data as MelvaRioViewModel
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val title = TextFactory.fromString("")
                val composerImpl = composer as ComposerImpl
                // The cache is keyed on the view model rather than a summary, so a new model
                // instance yields a new ActionInvoker.
                composerImpl.startReplaceGroup(-2078092552)
                val modelChanged = composerImpl.changed(model)
                var remembered = composerImpl.rememberedValue()
                if (modelChanged || remembered === empty) {
                    remembered = ActionInvoker(1, model)
                    composerImpl.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val action = remembered as () -> Unit
                composerImpl.endReplaceGroup()
                // Unlike the toolbars in branches 5, 8 and 10, this call passes a title and uses
                // 48 and 2045 as its trailing ints instead of 0 and 2047.
                Toolbars.Toolbar(
                    null, title, 0L, null, 0L, 0, 0L, 0L, false, false, null,
                    action, composerImpl, 48, 0, 2045
                )
                return Unit
            }

            8 -> {
                val composer = first as Composer
                val changed = (second as Number).toInt()
                val summary = data as ItemSummary
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(-32023801)
                val summaryChanged = composerImpl.changed(summary)
                var remembered = composerImpl.rememberedValue()
                if (summaryChanged || remembered === empty) {
                    // ClickEventInvoker is built from the summary and 1. It is rebuilt under the
                    // same rule as the other cached callbacks.
                    remembered = ClickEventInvoker(summary, 1)
                    composerImpl.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onDismissMenu = remembered as () -> Unit
                composerImpl.endReplaceGroup()
                Toolbars.Toolbar(
                    null, null, 0L, null, 0L, 0, 0L, 0L, false, false, null,
                    onDismissMenu, composerImpl, 0, 0, 2047
                )
                return Unit
            }

            9 -> {
                val composer = first as Composer
                val changed = (second as Number).toInt()
                val summary = data as ItemSummary
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val contentColor = Palette.toolbarTint
                val title = TextFactory.fromString("FOLLow")
                // The skip label is looked up through the composer during composition, so it is
                // read again on each pass that is not skipped.
                val primaryText = TextFactory.fromString(Toolbars.localizedString(R.string.generic_skip, composer))
                val composerImpl = composer as ComposerImpl
                // The two groups, each with its own key, must run in this order. Each
                // rememberedValue call then reads the slot that the same group wrote on the
                // previous pass.
                composerImpl.startReplaceGroup(-585558693)
                val summaryChanged = composerImpl.changed(summary)
                var remembered = composerImpl.rememberedValue()
                if (summaryChanged || remembered === empty) {
                    remembered = FollowToolbarAction(summary, 0)
                    composerImpl.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onLeftIconClick = remembered as () -> Unit
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(-585556645)
                val summaryChangedAgain = composerImpl.changed(summary)
                var rememberedPrimary = composerImpl.rememberedValue()
                if (summaryChangedAgain || rememberedPrimary === empty) {
                    // Built from the same class as the left-icon action, but with 1 instead of 0.
                    // The two callbacks are separate instances that differ only in that argument.
                    rememberedPrimary = FollowToolbarAction(summary, 1)
                    composerImpl.updateRememberedValue(rememberedPrimary)
                }
                @Suppress("UNCHECKED_CAST")
                val onPrimaryClick = rememberedPrimary as () -> Unit
                composerImpl.endReplaceGroup()
                // Receives the arrow-left and skip drawables, the Palette.toolbarTint colour, and
                // both cached callbacks. A null sits between the two callbacks.
                Toolbars.IconToolbar(
                    null, title, 0L, null, 0L, primaryText, R.drawable.ic_arrow_left, R.drawable.ic_skip,
                    contentColor, 0L, true, false, true, false, onLeftIconClick, null, onPrimaryClick,
                    composerImpl, 48, 390, 43549
                )
                return Unit
            }

            10 -> {
                val composer = first as Composer
                val changed = (second as Number).toInt()
                // The captured callback takes one argument. ActionRunner(12, callback) wraps it so
                // that the toolbar receives a no-argument function.
                val callback = data as Function1<*, Unit>
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(-752263461)
                val callbackChanged = composerImpl.changed(callback)
                var remembered = composerImpl.rememberedValue()
                // A different callback instance makes changed true, so the wrapper is rebuilt and
                // never holds a stale callback.
                if (callbackChanged || remembered === empty) {
                    remembered = ActionRunner(12, callback)
                    composerImpl.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val action = remembered as () -> Unit
                composerImpl.endReplaceGroup()
                Toolbars.Toolbar(
                    null, null, 0L, null, 0L, 0, 0L, 0L, false, false, null,
                    action, composerImpl, 0, 0, 2047
                )
                return Unit
            }

            11 -> {
                val composer = first as Composer
                val changed = (second as Number).toInt()
                val summary = data as ItemSummary
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // The title comes from the game_hub_title resource, resolved through the composer
                // like the skip label in branch 9.
                val title = TextFactory.fromString(Toolbars.localizedString(R.string.game_hub_title, composer))
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(1177192608)
                val summaryChanged = composerImpl.changed(summary)
                var remembered = composerImpl.rememberedValue()
                if (summaryChanged || remembered === empty) {
                    // DispatchLambda takes the summary and 0. It is cached under the same rebuild
                    // rule and used as the toolbar's only callback.
                    remembered = DispatchLambda(summary, 0)
                    composerImpl.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val action = remembered as () -> Unit
                composerImpl.endReplaceGroup()
                Toolbars.Toolbar(
                    null, title, 0L, null, 0L, 0, 0L, 0L, false, false, null,
                    action, composerImpl, 0, 0, 2045
                )
                return Unit
            }

            12 -> {
                // No composer or skip check here. first must be a String and second a ContentItem,
                // otherwise the cast throws ClassCastException before the handler runs.
                val id = first as String
                val item = second as ContentItem
                (data as EffectHandler).invoke(id, item)
                return Unit
            }

            else -> {
                val composer = first as Composer
                val changed = (second as Number).toInt()
                val summary = data as ItemSummary
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val colorsLocal = ColorLocals.LocalAppColors
                val composerImpl = composer as ComposerImpl
                // The tint is read before the group opens, so the consume call stays outside the
                // replace group that holds the callback.
                val tint = (composerImpl.consume(colorsLocal) as AppColors).iconTint
                composerImpl.startReplaceGroup(-586768703)
                val summaryChanged = composerImpl.changed(summary)
                var remembered = composerImpl.rememberedValue()
                if (summaryChanged || remembered === empty) {
                    remembered = IconClickAction(summary, 0)
                    composerImpl.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val action = remembered as () -> Unit
                composerImpl.endReplaceGroup()
                // Receives the theme's iconTint and the cached IconClickAction. Its flag arguments
                // are both 0.
                Toolbars.CloseButton(tint, action, composerImpl, 0, 0)
                return Unit
            }
        }
    }
}
