/*
 * Marker interface that extends NodeCapability and adds no methods.
 */
package layout;

public interface LayoutModifierNode extends NodeCapability {
}
