package layout;

import semantics.PointerInputFilter;

public interface PointerInputModifier extends NodeCapability {
	void attachTo(PointerInputFilter pointerInputFilter);

	/**
	 * Both flags default to false unless an implementation overrides them.
	 */
	default boolean isEnabled() {
		return false;
	}

	default boolean isInteractive() {
		return false;
	}
}
