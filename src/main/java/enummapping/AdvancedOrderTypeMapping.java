/*
 * Maps each AdvancedOrderTypeRemoteDto ordinal to a case number for switch statements. Only
 * LIVE_FIRST gets 1, and every other constant stays 0, the array default, which no case number
 * uses.
 */
package enummapping;

import com.ixsafen.blazesdk.widgets.models.AdvancedOrderTypeRemoteDto;

// Ordinal lookup table for switches over AdvancedOrderTypeRemoteDto.
public abstract class AdvancedOrderTypeMapping {
    public static final int[] $SwitchMap$com$blaze$blazesdk$widgets$models$AdvancedOrderTypeRemoteDto;

    static {
        int[] mapping = new int[AdvancedOrderTypeRemoteDto.values().length];
        try {
            mapping[AdvancedOrderTypeRemoteDto.LIVE_FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$widgets$models$AdvancedOrderTypeRemoteDto = mapping;
    }
}
