/*
 * Maps MelneNexItemClickHandlerState ordinals to switch case numbers: HANDLED_BY_APP gives 1,
 * SDK_SHOULD_HANDLE gives 2, and any other ordinal stays 0.
 */
package app.state2;

import com.ixsafen.blazesdk.delegates.models.MelneNexItemClickHandlerState;

public abstract class WidgetClickStateMapping {
	public static final int[] $SwitchMap$com$blaze$blazesdk$delegates$models$MelneNexItemClickHandlerState;
	
	static {
		int[] mapping = new int[MelneNexItemClickHandlerState.values().length];
		// Guarding each entry with NoSuchFieldError lets class loading succeed even if a constant
		// is missing at run time.
		try {
			mapping[MelneNexItemClickHandlerState.HANDLED_BY_APP.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[MelneNexItemClickHandlerState.SDK_SHOULD_HANDLE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$blaze$blazesdk$delegates$models$MelneNexItemClickHandlerState = mapping;
	}
}
