/*
 * Composes a retry area inside a constraint layout. A skipping composer returns at once. Otherwise
 * the code marks state, records constraint.b, and within one replace group shows a StatusIndicator
 * when filled is set, a retry control from i0_2.c when outlined is set, or nothing. The constraint
 * lambdas and the retry action are cached through rememberedValue and updateRememberedValue, and
 * each startReplaceGroup is closed in the same branch.
 */
package app.ui6

import app.dispatch.ComposerImpl
import app.actions.IndexedAction
import app.status.StatusIndicator
import k3.h_2
import kotlin.jvm.internal.n_2
import ui.EmptyModifier
import r20.i0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstrainScope

class RetryLayout(
    private val state: MutableState<Unit>,
    private val constraint: h_2,
    private val onClose: () -> Unit,
    private val filled: Boolean,
    private val containerColor: Long,
    private val contentColor: Long,
    private val flags: Int,
    private val outlined: Boolean,
    private val onRetry: () -> Unit
) : n_2(2), functions.ComposableInvoker2 {
    override fun invoke(a_: Any?, b_: Any?): Any? {
        val composer = a_ as Composer
        // Only the low two bits of the second argument count. A value of 6 gives 6 and 3 = 2, so a
        // skipping composer jumps to its group end and nothing below runs, the state write
        // included.
        val changed = (b_ as Number).toInt() and 3
        if (changed == 2) {
            val skipping = composer as ComposerImpl
            if (skipping.skipping) {
                skipping.skipToGroupEnd()
                return Unit
            }
        }
        state.value = Unit
        // Read before constraint.e() and the branches run, so the comparison at the end catches a
        // change made during them.
        val helpersHash = constraint.b
        constraint.e()
        val impl = composer as ComposerImpl
        impl.startReplaceGroup(-1600533404)
        val scope = constraint.d().e as h_2
        val firstRef = scope.c()
        val secondRef = scope.c()
        val modifier = EmptyModifier.INSTANCE
        val empty = runtime.ComposerCompanion.Empty
        // filled takes priority over outlined: when both are true, only the indicator is shown.
        if (filled) {
            impl.startReplaceGroup(918203679)
            impl.startReplaceGroup(918206746)
            var block = impl.rememberedValue()
            if (block == empty) {
                block = ConstraintBlock.chained
                impl.updateRememberedValue(block)
            }
            impl.endReplaceGroup()
            // The indicator gets flags shifted and masked. For example, 0x3F00 shifted right by 6
            // is 0xFC, and masking with 0x3f0 leaves 0xF0.
            @Suppress("UNCHECKED_CAST")
            StatusIndicator.show(
                h_2.b(modifier, firstRef, block as Function1<ConstrainScope, Unit>),
                containerColor,
                contentColor,
                impl,
                flags shr 6 and 0x3f0
            )
            impl.endReplaceGroup()
        } else if (outlined) {
            impl.startReplaceGroup(918218592)
            impl.startReplaceGroup(918221690)
            var block = impl.rememberedValue()
            if (block == empty) {
                block = ConstraintBlock.standard
                impl.updateRememberedValue(block)
            }
            impl.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            val retryModifier = h_2.b(modifier, secondRef, block as Function1<ConstrainScope, Unit>)
            impl.startReplaceGroup(918230198)
            // True when the bits under 0x70000 equal 0x20000 (131072). In that case onRetry is
            // wrapped in a fresh IndexedAction even if an action is already remembered.
            val retryChanged = (0x70000 and flags) == 131072
            var retryAction = impl.rememberedValue()
            if (retryChanged || retryAction == empty) {
                retryAction = IndexedAction(6, onRetry)
                impl.updateRememberedValue(retryAction)
            }
            impl.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            i0_2.c(
                retryModifier,
                null,
                null,
                null,
                0L,
                0L,
                null,
                false,
                retryAction as Function0<Unit>,
                impl,
                0,
                254
            )
            impl.endReplaceGroup()
        } else {
            // Opens and closes an empty group with its own key, so the case with neither style
            // still has a group of its own.
            impl.startReplaceGroup(-1599589703)
            impl.endReplaceGroup()
        }
        impl.endReplaceGroup()
        // If constraint.b changed during composition, onClose is handed to app.dispatch.ComposerUtils.sideEffect.
        if (constraint.b != helpersHash) {
            app.dispatch.ComposerUtils.sideEffect(onClose, impl)
        }
        return Unit
    }
}
