package layout;

import input.InputEvent;
import input.InputPass;

public interface LayoutModifier extends NodeCapability {
	void measure(InputEvent event, InputPass i2, long j);

	void onRemove();

	default void onReuse() {
	}

	/**
	 * By default, attaching and detaching both call onRemove.
	 */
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
