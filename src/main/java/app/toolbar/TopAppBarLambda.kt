package app.toolbar

import app.animation.VisibilityScope
import app.dispatch.Composer
import app.dispatch.ComposerImpl
import app.dispatch.ComposerUtils
import app.helpers.CompositeKeys
import app.lambda.ComposableLambda
import app.layout.Arrangements
import app.layout.RowPolicies
import app.layout.ToolbarRowScope
import app.layout.ToolbarRowScopeInstance
import app.modifier.Alignments
import app.modifier.ComposedModifiers
import app.modifier.Modifiers
import app.node.NodeOps

/** Toolbar content wrappers; [kind] selects how [content] is invoked. */
class TopAppBarLambda(
    val content: ComposableLambda,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as ToolbarRowScope
                val c = p2 as Composer
                var changedValue = (p3 as Number).toInt()
                // When the scope bit is unset, it is derived here: 4 means the scope changed and 2
                // means it is unchanged, so the body sees a definite value.
                if ((changedValue and 14) == 0) {
                    changedValue = changedValue or if (!(c as ComposerImpl).f(scope)) 2 else 4
                }
                // Masked with 91, the flags equal 18 only when nothing changed, so the body runs
                // unless that holds and the composer also allows skipping.
                if (changedValue and 91 != 18 || !(c as ComposerImpl).x()) {
                    // Only the scope bits, 14, are forwarded, because the wrapped lambda takes the
                    // scope as its only parameter.
                    content.invoke(scope, c, changedValue and 14)
                } else {
                    c.K()
                }
            }
            1 -> {
                p1 as ToolbarRowScope
                val c = p2 as Composer
                val changedValue = (p3 as Number).toInt()
                if (changedValue and 81 != 16 || !(c as ComposerImpl).x()) {
                    val defaultArrangement = Arrangements.DEFAULT
                    // The row spaces its children 4 units apart; the flag 54 passes the two
                    // alignment arguments as stable.
                    val measurePolicy = RowPolicies.measurePolicy(
                        Arrangements.spacedBy(4f, Alignments.SPACING_HORIZONTAL),
                        Alignments.LARGE_ROW_VERTICAL,
                        c,
                        54
                    )
                    val impl = c as ComposerImpl
                    val compositeKey = impl.P
                    val localMap = impl.m()
                    val materialized = ComposedModifiers.materialize(c, Modifiers.EMPTY)
                    val constructor = NodeOps.CONSTRUCTOR
                    impl.U()
                    if (impl.O) {
                        impl.l(constructor)
                    } else {
                        impl.d0()
                    }
                    ComposerUtils.updateNode(c, measurePolicy, NodeOps.SET_MEASURE_POLICY)
                    ComposerUtils.updateNode(c, localMap, NodeOps.SET_LOCAL_MAP)
                    val setCompositeKey = NodeOps.SET_COMPOSITE_KEY
                    if (impl.O || impl.G() != compositeKey) {
                        CompositeKeys.update(compositeKey, impl, compositeKey, setCompositeKey)
                    }
                    ComposerUtils.updateNode(c, materialized, NodeOps.SET_MODIFIER)
                    val rowScope = ToolbarRowScopeInstance.INSTANCE
                    // The flag 6 marks the scope as static, so the content does not compare it
                    // again.
                    content.invoke(rowScope, c, 6)
                    impl.p(true)
                } else {
                    c.K()
                }
            }
            else -> {
                // The visibility scope and flags are unused; the content is invoked with flag 0
                // and so always compares its own inputs.
                p1 as VisibilityScope
                val c = p2 as Composer
                (p3 as Number).toInt()
                content.invoke(c, 0)
            }
        }
        return Unit
    }
}
