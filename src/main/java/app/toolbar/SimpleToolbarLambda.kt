/*
 * Lays out one of three toolbar rows from constructor values, chosen in invoke by the two
 * booleans. With showNavigation set it builds a row node by hand and calls ConfigLoader.display
 * with the title, containerColor, flags and a remembered wrapper around onNavigate. Otherwise
 * showAction selects NavigationActionRow, and with neither flag set it builds a row holding a 40f
 * IconButton whose content is an IconButtonContentLambda. Each path opens with Q and a constant of
 * its own and ends with p calls, so the call sequence differs per path. onAction is used only on
 * the showAction path.
 */
package app.toolbar

import androidx.compose.runtime.Composer
import app.actions.ActionLambda
import app.common.CommonComposables
import app.config.ConfigLoader
import app.dispatch.ComposeEmptyKey
import app.dispatch.ComposerImpl
import app.dispatch.ComposerUtils
import app.header.HeaderModel
import app.helpers.CompositeKeys
import app.lambda.ComposableLambdas
import layout.Arrangements
import app.layout.RowPolicies
import app.layout.ToolbarRowScope
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier
import app.node.NodeOps
import ui.ButtonTheme

/**
 * Row content of a navigation toolbar: a navigation item, a navigation and action pair, or a single icon button.
 */
class SimpleToolbarLambda(
    val showNavigation: Boolean,
    val showAction: Boolean,
    val containerColor: Long,
    val onAction: Function0<Unit>,
    val onNavigate: Function0<Unit>,
    val title: HeaderModel,
    val flags: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as ToolbarRowScope
        val c = p2 as Composer
        val changed = (p3 as Number).toInt()
        val verticalAlignment = Alignments.ROW_VERTICAL
        // 81 keeps bits 0, 4 and 6: changed = 16 stays 16, so the row is emitted only when x()
        // returns false and c.K() is called otherwise; changed = 17 or 80 gives 17 or 80 and
        // always emits.
        if (changed and 81 != 16 || !(c as ComposerImpl).x()) {
            val base = EmptyModifier.INSTANCE
            val impl = c as ComposerImpl
            // showNavigation takes precedence: when both flags are true, onAction is not passed
            // anywhere.
            if (showNavigation) {
                impl.Q(-845825522)
                val modifier = androidx.compose.foundation.layout.a_2.n(base, 16f, 0.0f, 8f, 0.0f, 10)
                val measurePolicy = RowPolicies.measurePolicy(Arrangements.DEFAULT, verticalAlignment, impl, 0)
                val compositeKey = impl.P
                val localMap = impl.m()
                val materialized = ComposedModifiers.materialize(impl, modifier)
                val constructor = NodeOps.CONSTRUCTOR
                impl.U()
                if (impl.O) {
                    impl.l(constructor)
                } else {
                    impl.d0()
                }
                ComposerUtils.updateNode(impl, measurePolicy, NodeOps.SET_MEASURE_POLICY)
                ComposerUtils.updateNode(impl, localMap, NodeOps.SET_LOCAL_MAP)
                val setCompositeKey = NodeOps.SET_COMPOSITE_KEY
                if (impl.O || impl.G() != compositeKey) {
                    CompositeKeys.update(compositeKey, impl, compositeKey, setCompositeKey)
                }
                ComposerUtils.updateNode(impl, materialized, NodeOps.SET_MODIFIER)
                val fillModifier = androidx.compose.foundation.layout.c_2.d(base, 40f)
                val flagsValue: Int = flags
                impl.Q(315214943)
                // The ActionLambda wrapper is stored with a0 and read back through G(); it is
                // rebuilt only when f(onNavigate) returns true or the stored value is
                // ComposeEmptyKey.EMPTY.
                val navigateChanged = impl.f(onNavigate)
                var remembered = impl.G()
                if (navigateChanged || remembered == ComposeEmptyKey.EMPTY) {
                    remembered = ActionLambda(14, onNavigate)
                    impl.a0(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val function0 = remembered as Function0<Unit>
                // The three p calls in this branch come in the reverse order of Q(315214943), U()
                // and Q(-845825522).
                impl.p(false)
                // display receives the 40f modifier from c_2.d, containerColor and flags as given,
                // and the remembered wrapper instead of onNavigate itself.
                ConfigLoader.display(
                    title,
                    fillModifier,
                    null,
                    false,
                    containerColor,
                    null,
                    false,
                    null,
                    null,
                    flagsValue,
                    function0,
                    impl,
                    3120,
                    0,
                    996
                )
                impl.p(true)
                impl.p(false)
            } else {
                impl.Q(-845319261)
                // This path emits no node here; NavigationActionRow receives containerColor and
                // both callbacks.
                if (showAction) {
                    impl.Q(-845301498)
                    CommonComposables.NavigationActionRow(containerColor, onAction, onNavigate, impl, 0, 0)
                    impl.p(false)
                } else {
                    impl.Q(-845042927)
                    val modifier = androidx.compose.foundation.layout.a_2.n(base, 16f, 0.0f, 8f, 0.0f, 10)
                    val measurePolicy = RowPolicies.measurePolicy(Arrangements.DEFAULT, verticalAlignment, impl, 0)
                    val compositeKey = impl.P
                    val localMap = impl.m()
                    val materialized = ComposedModifiers.materialize(impl, modifier)
                    val constructor = NodeOps.CONSTRUCTOR
                    impl.U()
                    if (impl.O) {
                        impl.l(constructor)
                    } else {
                        impl.d0()
                    }
                    ComposerUtils.updateNode(impl, measurePolicy, NodeOps.SET_MEASURE_POLICY)
                    ComposerUtils.updateNode(impl, localMap, NodeOps.SET_LOCAL_MAP)
                    val setCompositeKey = NodeOps.SET_COMPOSITE_KEY
                    if (impl.O || impl.G() != compositeKey) {
                        CompositeKeys.update(compositeKey, impl, compositeKey, setCompositeKey)
                    }
                    ComposerUtils.updateNode(impl, materialized, NodeOps.SET_MODIFIER)
                    val sizeModifier = androidx.compose.foundation.layout.c_2.i(base, 40f)
                    // The icon content is wrapped by ComposableLambdas.create under a fixed key;
                    // IconButtonContentLambda gets flags, 0 and containerColor.
                    val iconContent = ComposableLambdas.create(
                        1053384132,
                        IconButtonContentLambda(
                            flags,
                            0,
                            containerColor
                        ),
                        impl
                    )
                    // onNavigate, not onAction, is the callback given to the button, so with both
                    // flags false onAction has no effect.
                    ButtonTheme.IconButton(onNavigate, sizeModifier, false, null, iconContent, impl, 196656, 28)
                    impl.p(true)
                    impl.p(false)
                }
                // This p(false) closes the path that began with Q(-845319261), after whichever
                // inner path ran.
                impl.p(false)
            }
        } else {
            c.K()
        }
        return Unit
    }
}
