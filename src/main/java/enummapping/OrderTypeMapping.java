/*
 * Builds a table from OrderTypeRemoteDto ordinal to case numbers 1 to 8, from MANUAL through
 * RANDOM, for switch code that looks up mapping[value.ordinal()]. It is filled once when the class
 * initializes.
 */
package enummapping;

import com.ixsafen.blazesdk.widgets.models.OrderTypeRemoteDto;

// Ordinal lookup table for switches over OrderTypeRemoteDto.
public abstract class OrderTypeMapping {
    public static final int[] $SwitchMap$com$blaze$blazesdk$widgets$models$OrderTypeRemoteDto;

    static {
        // Entries start at 0, so a constant added to the enum but not listed here maps to 0 and
        // matches no numbered case.
        int[] mapping = new int[OrderTypeRemoteDto.values().length];
        try {
            mapping[OrderTypeRemoteDto.MANUAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderTypeRemoteDto.RECENTLY_UPDATED_FIRST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderTypeRemoteDto.RECENTLY_UPDATED_LAST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderTypeRemoteDto.A_TO_Z.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderTypeRemoteDto.Z_TO_A.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderTypeRemoteDto.RECENTLY_CREATED_FIRST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderTypeRemoteDto.RECENTLY_CREATED_LAST.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // As with the other entries, a missing RANDOM is caught and ignored, so the table is
            // still assigned.
            mapping[OrderTypeRemoteDto.RANDOM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$widgets$models$OrderTypeRemoteDto = mapping;
    }
}
