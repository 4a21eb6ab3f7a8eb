/*
 * Holds one static composition local whose default value comes from DefaultShapeFactory.INSTANCE.
 */
package defaults;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class Defaults {
	public static final StaticProvidableCompositionLocal defaultShape =
			new StaticProvidableCompositionLocal(DefaultShapeFactory.INSTANCE);
}
