/*
 * Node capability that derives a new value from a density and the previous value.
 */
package layout;

import androidx.compose.ui.unit.Density;

public interface ModifierValue
		extends NodeCapability {
	Object modify(Density density, Object previous);
}
