/*
 * Adapts a NodeCoordinator to Density by forwarding each font scale and density read to it, so the
 * values follow the coordinator.
 */
package layout;

import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.unit.Density;

public final class DensityWrapper implements Density {
	public final NodeCoordinator node;

	public DensityWrapper(NodeCoordinator node) {
		this.node = node;
	}

	public final float getFontScale() {
		return this.node.getFontScale();
	}

	public final float getDensity() {
		return this.node.getDensity();
	}
}
