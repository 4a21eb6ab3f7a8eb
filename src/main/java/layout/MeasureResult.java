/*
 * Unchanging measure result that holds a size, alignment lines and a placement block;
 * placeChildren runs the block in the placement scope that the stored coordinator gives at call
 * time.
 */
package layout;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.Placeable.PlacementScope;
import androidx.compose.ui.node.NodeCoordinator;

public final class MeasureResult implements androidx.compose.ui.layout.MeasureResult {
	public final NodeCoordinator coordinator;

	public final Function1 getPlacementBlock() {
		return null;
	}

	public final int getHeight() {
		return this.height;
	}

	public final int getWidth() {
		return this.width;
	}

	public final Map getAlignmentLines() {
		return this.alignmentLines;
	}

	public final void placeChildren() {
		// The scope is fetched again on each call, so placement follows the coordinator's current
		// state rather than its state at construction.
		PlacementScope placementScope = this.coordinator.getPlacementScope();
		this.placementBlock.invoke(placementScope);
	}

	public final int width;

	public final int height;

	public final Map alignmentLines;

	public final Function1 placementBlock;

	/**
	 * All values are stored exactly as passed, with no checks; a null placementBlock only fails
	 * once placeChildren runs.
	 */
	public MeasureResult(int width, int height, Map alignmentLines, Function1 placementBlock, NodeCoordinator coordinator) {
		this.width = width;
		this.height = height;
		this.alignmentLines = alignmentLines;
		this.placementBlock = placementBlock;
		this.coordinator = coordinator;
	}
}
