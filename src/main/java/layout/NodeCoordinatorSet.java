package layout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import platform.ItemSource;
import snapshot.Flushable;

public final class NodeCoordinatorSet  {
	public final Flushable coordinator;

	public final SnapshotCallback alignmentA;
	public final SnapshotCallback alignmentB;
	public final SnapshotCallback alignmentC;
	public final SnapshotCallback alignmentD;
	public final SnapshotCallback alignmentE;
	public final SnapshotCallback alignmentF;
	public final SnapshotCallback alignmentG;

	public NodeCoordinatorSet(ItemSource size) {
		this.coordinator = new Flushable(size);
		// Every instance holds the same fixed SnapshotCallback constants, one per field.
		this.alignmentA = SnapshotCallback.LOOKAHEAD_MEASURE;
		this.alignmentB = SnapshotCallback.MEASURE;
		this.alignmentC = SnapshotCallback.SEMANTICS;
		this.alignmentD = SnapshotCallback.LAYOUT;
		this.alignmentE = SnapshotCallback.LAYOUT_MODIFIER;
		this.alignmentF = SnapshotCallback.LOOKAHEAD_LAYOUT_MODIFIER;
		this.alignmentG = SnapshotCallback.LOOKAHEAD_LAYOUT;
	}

	public final void update(
			Attachable a,
			Function1 r,
			Function0 m) {
		// Passes all three arguments unchanged to the coordinator's observe.
		coordinator.observe(a, r, m);
	}
}
