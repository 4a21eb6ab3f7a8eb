/*
 * Provides a lazy-list item that shows a link button labelled with the current environment. Kind 0
 * formats R.string.more_change_environment with state.environment.label using the current Context,
 * and wires a remembered ContentCard click keyed on the view model. Any other kind wraps a new
 * kind-0 instance in DebugComponents.DebugOnly, in the same way as ChangeEnvironmentItems.
 */
package app.ui.menu

import com.telvidor.main.R
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.lazy.LazyItemScope
import composable.ComposableLambdas
import context.ContextHelpers
import controls.ConfigLoader
import debug.DebugComponents
import app.actions.ViewModelEventDispatcher
import app.main.MainNamState
import runtime.ComposerCompanion
import app.dispatch.ComposerImpl
import strings.JvString
import ui.EmptyModifier
import androidx.compose.runtime.Composer

class MoreChangeEnvironmentItem(val state: MainNamState, val viewModel: ViewModelEventDispatcher, val kind: Int) : Function3<LazyItemScope, Composer, Int, Any> {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int): Any {
        when (kind) {
            0 -> {
                // Uses the same skip rule as the other list item: p3 masked with 0x51 must equal
                // 16 while the composer is skipping.
                if ((p3 and 0x51) == 16 && (p2 as ComposerImpl).skipping) {
                    (p2 as ComposerImpl).skipToGroupEnd()
                } else {
                    val horizontalPadding = 12f
                    // The first padding argument is 12 and the second is 0.
                    val modifier = PaddingKt.padding(EmptyModifier.INSTANCE, horizontalPadding, 0.0f, 2)
                    val formatArgs = arrayOf<Any?>(state.environment.label)
                    val text = JvString.of(
                        ContextHelpers.currentContext(p2)
                            .getString(R.string.more_change_environment, *formatArgs.copyOf(1))
                    )
                    val composer = p2 as ComposerImpl
                    composer.startReplaceGroup(-1540232955)
                    val viewModel = this.viewModel
                    val viewModelChanged = composer.changed(viewModel)
                    var onClick = composer.rememberedValue()
                    // The click callback is rebuilt only when the view model changes or the slot
                    // is empty.
                    if (viewModelChanged || onClick === ComposerCompanion.Empty) {
                        onClick = ContentCard(viewModel, 4)
                        composer.updateRememberedValue(onClick)
                    }
                    val clickAction = onClick as Function0<*>
                    composer.endReplaceGroup()
                    ConfigLoader.LinkButton(text, modifier, null, false, null, false, null, null, 0L, 0L, null, clickAction, composer, 48, 0, 4092)
                }
                return Unit
            }
            else -> {
                // Same change-flag logic as ChangeEnvironmentItems: p3 = 16 with p1 unchanged
                // becomes 18 and can skip, while with p1 changed it becomes 20 and composes.
                var changed = p3
                if ((changed and 0xe) == 0) {
                    changed = changed or if ((p2 as ComposerImpl).changed(p1)) 4 else 2
                }
                if ((changed and 0x5b) == 18 && (p2 as ComposerImpl).skipping) {
                    (p2 as ComposerImpl).skipToGroupEnd()
                } else {
                    val viewModel = this.viewModel
                    DebugComponents.DebugOnly(
                        p1,
                        ComposableLambdas.rememberComposableLambda(-326247362, MoreChangeEnvironmentItem(state, viewModel, 0), p2),
                        p2,
                        (changed and 0xe) or 0x30
                    )
                }
                return Unit
            }
        }
    }

}
