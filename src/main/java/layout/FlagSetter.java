/*
 * Callback contract that receives a single boolean focus flag.
 */
package layout;

public interface FlagSetter {
	void setFlag(boolean focused);
}
