package layout;

import androidx.compose.ui.Modifier;
import modifier.Measurer;

/**
 * An element whose head node can be read and replaced.
 */
public abstract class ModifierHead implements Modifier.Element {

	/**
	 * Returns the head node.
	 *
	 * @return node
	 */
	public abstract Measurer head();

	/**
	 * Replaces the head node.
	 *
	 * @param node
	 */
	public abstract void setHead(Measurer node);
}
