/*
 * Reports whether the wrapped node is attached by casting it to Measurer and asking that
 * Measurer's node; a node that is not a Measurer fails with ClassCastException.
 */
package layout;

import androidx.compose.ui.node.DelegatableNode;
import modifier.Measurer;

public final class AttachedCheck implements Attachable {
	public final DelegatableNode node;

	public AttachedCheck(DelegatableNode n) {
		this.node = n;
	}

	public final boolean isAttached() {
		return ((Measurer) this.node).getNode().isAttached();
	}
}
