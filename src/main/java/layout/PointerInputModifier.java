/*
 * Node capability attached to a pointer input filter; it reports itself disabled and
 * non-interactive unless overridden.
 */
package layout;

import androidx.compose.ui.input.pointer.PointerInputFilter;

public interface PointerInputModifier extends NodeCapability {
	void attachTo(PointerInputFilter pointerInputFilter);

	default boolean isEnabled() {
		return false;
	}

	default boolean isInteractive() {
		return false;
	}
}
