/*
 * Adapts a ComposableLambda to the three-argument slot shape used for toolbar content, with kind
 * choosing the adapter. Kind 0 passes a RowScope through and adds scope-change bits to the changed
 * flags. Kind 1 builds a centred row node with 4.dp spacing and calls content inside it. Any other
 * kind expects an AnimatedVisibilityScope and calls content with only the composer.
 */
package app.toolbar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.dispatch.ComposerUtils
import app.layout.RowPolicies
import ui.ComposedModifiers
import ui.EmptyModifier
import node.ComposeUiNodeSetters
import helpers.ComposeHelpers

/** Toolbar content wrappers; [kind] selects how [content] is invoked. */
class TopAppBarLambda(
    val content: ComposableLambda,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as RowScope
                val c = p2 as Composer
                var changedValue = (p3 as Number).toInt()
                // When bits 1 to 3 are clear, the scope's change state is filled in: 2 if
                // c.changed(scope) is false, 4 otherwise. For p3 = 16 and an unchanged scope this
                // gives 18, and 18 and 91 = 18, so content is skipped while c.skipping is true.
                if ((changedValue and 14) == 0) {
                    changedValue = changedValue or if (!c.changed(scope)) 2 else 4
                }
                if (changedValue and 91 != 18 || !c.skipping) {
                    // Only bits 1 to 3 are forwarded, so content sees the scope bits but not the
                    // caller's other flags.
                    content.invoke(scope, c, changedValue and 14)
                } else {
                    c.skipToGroupEnd()
                }
            }
            1 -> {
                p1 as RowScope
                val c = p2 as Composer
                val changedValue = (p3 as Number).toInt()
                if (changedValue and 81 != 16 || !c.skipping) {
                    val measurePolicy = RowPolicies.rowMeasurePolicy(
                        Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                        Alignment.CenterVertically,
                        c,
                        54
                    )
                    val impl = c
                    val compositeKey = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalMap
                    val materialized = ComposedModifiers.materialize(c, EmptyModifier.INSTANCE)
                    val constructor = ComposeUiNodeSetters.nodeConstructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    ComposerUtils.setNodeValue(c, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposerUtils.setNodeValue(c, localMap, ComposeUiNodeSetters.setResolvedCompositionLocals)
                    val setCompositeKey = ComposeUiNodeSetters.setCompositeKeyHash
                    // The composite key hash is written on insert or when the remembered value
                    // differs, so an unchanged hash is not rewritten on recomposition.
                    if (impl.inserting || impl.rememberedValue() != compositeKey) {
                        ComposeHelpers.updateCompositeKeyHash(compositeKey, impl, compositeKey, setCompositeKey)
                    }
                    ComposerUtils.setNodeValue(c, materialized, ComposeUiNodeSetters.setModifier)
                    val rowScope = e0.n1_2.a
                    // content runs after the node setters and before endNode, so what it emits is
                    // placed inside this row; it is always called with 6.
                    content.invoke(rowScope, c, 6)
                    impl.endNode()
                } else {
                    c.skipToGroupEnd()
                }
            }
            else -> {
                // p1 must be an AnimatedVisibilityScope even though it is not passed on; any other
                // type throws ClassCastException.
                p1 as AnimatedVisibilityScope
                val c = p2 as Composer
                (p3 as Number).toInt()
                content.invoke(c, 0)
            }
        }
        return Unit
    }
}
