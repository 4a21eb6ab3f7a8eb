/*
 * Maps BlazeViewType ordinals to switch cases, GRID_VIEW to 1 and ROW_VIEW to 2. Other constants
 * stay 0, and a constant missing at run time is skipped by its NoSuchFieldError guard.
 */
package app.widgets2;

import com.ixsafen.blazesdk.style.widgets.BlazeViewType;

public abstract class ViewTypeMapping {
	public static final int[] $SwitchMap$com$blaze$blazesdk$style$widgets$BlazeViewType;
	
	static {
		int[] mapping = new int[BlazeViewType.values().length];
		try {
			mapping[BlazeViewType.GRID_VIEW.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[BlazeViewType.ROW_VIEW.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$blaze$blazesdk$style$widgets$BlazeViewType = mapping;
	}
}
