/*
 * Builds a table from BaseLayerType ordinal to switch case number: VIDEO gives 1, IMAGE gives 2,
 * and every other constant stays 0.
 */
package app.layers;

import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerType;

public abstract class BaseLayerTypeMapping {
	public static final int[] $SwitchMap$com$blaze$blazesdk$features$shared$models$ui_shared$BaseLayerType;
	
	static {
		int[] mapping = new int[BaseLayerType.values().length];
		// Each entry is guarded by NoSuchFieldError, so a constant missing at run time is skipped
		// and class loading still succeeds.
		try {
			mapping[BaseLayerType.VIDEO.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[BaseLayerType.IMAGE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$blaze$blazesdk$features$shared$models$ui_shared$BaseLayerType = mapping;
	}
}
