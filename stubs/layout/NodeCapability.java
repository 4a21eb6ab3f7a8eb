// layout.NodeCapability: androidx.compose.ui.node.DelegatableNode, under the name the decompiled
// code uses (an interface extending it, since Java interfaces extend it).
package layout;

import androidx.compose.ui.node.DelegatableNode;

public interface NodeCapability extends DelegatableNode {
}
