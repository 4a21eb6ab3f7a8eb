/*
 * Wraps a SnapshotStateObserver built from the given function and keeps seven SnapshotCallback
 * constants covering measure, layout, layout modifier, lookahead and semantics. The callbacks are
 * shared enum constants, so every instance holds the same seven. update forwards straight to the
 * observer.
 */
package layout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;

public final class NodeCoordinatorSet  {
	public final SnapshotStateObserver coordinator;

	public final SnapshotCallback alignmentA;
	public final SnapshotCallback alignmentB;
	public final SnapshotCallback alignmentC;
	public final SnapshotCallback alignmentD;
	public final SnapshotCallback alignmentE;
	public final SnapshotCallback alignmentF;
	public final SnapshotCallback alignmentG;

	/**
	 * The observer receives the function as its change executor, which is handed each change
	 * notification to run.
	 */
	public NodeCoordinatorSet(Function1 size) {
		this.coordinator = new SnapshotStateObserver(size);
		this.alignmentA = SnapshotCallback.LOOKAHEAD_MEASURE;
		this.alignmentB = SnapshotCallback.MEASURE;
		this.alignmentC = SnapshotCallback.SEMANTICS;
		this.alignmentD = SnapshotCallback.LAYOUT;
		this.alignmentE = SnapshotCallback.LAYOUT_MODIFIER;
		this.alignmentF = SnapshotCallback.LOOKAHEAD_LAYOUT_MODIFIER;
		this.alignmentG = SnapshotCallback.LOOKAHEAD_LAYOUT;
	}

	/**
	 * The Attachable serves as the observation scope, so reads recorded while m runs are tracked
	 * per scope, and r is called with that scope when they change.
	 */
	public final void update(
			Attachable a,
			Function1 r,
			Function0 m) {
		// Passes all three arguments unchanged to the coordinator's observeReads.
		coordinator.observeReads(a, r, m);
	}
}
