// layout.ItemSummary: compose-ui's ComposeUiNode constructors (Constructor, VirtualConstructor),
// under the name the decompiled code uses (internal, as ComposeUiNode is); it hands on to the real
// constructor.
package layout

import androidx.compose.ui.node.ComposeUiNode

internal class ItemSummary private constructor(private val create: () -> ComposeUiNode) : () -> ComposeUiNode {
    override fun invoke(): ComposeUiNode = create()

    companion object {
        @JvmField val CONSTRUCTOR = ItemSummary(ComposeUiNode.Constructor)
        @JvmField val VIRTUAL_CONSTRUCTOR = ItemSummary(ComposeUiNode.VirtualConstructor)
    }
}
