package layout;

import modifier.Measurer;

public final class AttachedCheck implements Attachable {
	public final AttachableNode node;

	public AttachedCheck(AttachableNode n) {
		this.node = n;
	}

	public final boolean isAttached() {
		// node must be a Measurer, or the cast throws ClassCastException.
		return ((Measurer) this.node).node.isAttached;
	}
}
