// layout.NodeSetter: compose-ui's ComposeUiNode property setters (SetMeasurePolicy, SetModifier,
// SetResolvedCompositionLocals, SetCompositeKeyHash), under the name the decompiled code uses
// (internal, as ComposeUiNode is); it hands on to the real setter.
package layout

import androidx.compose.ui.node.ComposeUiNode

@Suppress("UNCHECKED_CAST")
internal class NodeSetter private constructor(private val setter: Any) : (ComposeUiNode, Any?) -> Unit {
    override fun invoke(node: ComposeUiNode, value: Any?) =
        (setter as ComposeUiNode.(Any?) -> Unit).invoke(node, value)

    companion object {
        @JvmField val SET_MEASURE_POLICY = NodeSetter(ComposeUiNode.SetMeasurePolicy)
        @JvmField val SET_MODIFIER = NodeSetter(ComposeUiNode.SetModifier)
        @JvmField val SET_LOCALS = NodeSetter(ComposeUiNode.SetResolvedCompositionLocals)
        @JvmField val SET_KEY_HASH = NodeSetter(ComposeUiNode.SetCompositeKeyHash)
    }
}
