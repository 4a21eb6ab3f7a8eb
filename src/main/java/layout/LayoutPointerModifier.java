/*
 * Node capability that takes pointer input through a single callback method.
 */
package layout;

public interface LayoutPointerModifier extends NodeCapability {
	void pointerInput(UpdateFullScreenContinuation modifier);
}
