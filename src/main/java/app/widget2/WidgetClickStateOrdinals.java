/*
 * Fills a table once, at class initialization, from click-handler state ordinals to case numbers:
 * HANDLED_BY_APP 1, SDK_SHOULD_HANDLE 2.
 */
package app.widget2;

import com.ixsafen.blazesdk.delegates.models.MelneNexItemClickHandlerState;

// Ordinal lookup table for switches over MelneNexItemClickHandlerState.
public abstract class WidgetClickStateOrdinals {
    public static final int[] $SwitchMap$com$blaze$blazesdk$delegates$models$MelneNexItemClickHandlerState;

    static {
        // Unlisted constants keep slot 0, and each catch skips a constant missing at runtime.
        int[] ordinals = new int[MelneNexItemClickHandlerState.values().length];
        try {
            ordinals[MelneNexItemClickHandlerState.HANDLED_BY_APP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MelneNexItemClickHandlerState.SDK_SHOULD_HANDLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$delegates$models$MelneNexItemClickHandlerState = ordinals;
    }
}
