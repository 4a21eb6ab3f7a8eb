/*
 * Node capability that receives pointer events together with a pass and a long value. By default,
 * attach and detach events both go to onRemove, reuse does nothing, and dispatch is off.
 */
package layout;

import androidx.compose.ui.input.pointer.PointerEvent;
import androidx.compose.ui.input.pointer.PointerEventPass;

public interface LayoutModifier extends NodeCapability {
	void measure(PointerEvent event, PointerEventPass i2, long j);

	void onRemove();

	default void onReuse() {
	}

	default void onAttach() {
		onRemove();
	}

	default boolean shouldDispatch() {
		return false;
	}

	default void onDetachEvent() {

		onRemove();
	}
}
