package layout;

/**
 * A capability whose single method yields the modifier's value.
 */
public interface ValueSupplier extends NodeCapability {

	/**
	 * A function called to supply the value associated with the modifier.
	 */
	Object supply();
}
