/*
 * Fills, at class initialization, a table from ObjectYPositionRemoteDto ordinal to case numbers 1
 * to 7, in the order BOTTOM_TO_TOP through CENTER_TO_BOTTOM. Switch code reads it as
 * mapping[value.ordinal()].
 */
package enummapping;

import com.ixsafen.blazesdk.widgets.models.ObjectYPositionRemoteDto;

// Ordinal lookup table for switches over ObjectYPositionRemoteDto.
public abstract class ObjectYPositionMapping {
    public static final int[] $SwitchMap$com$blaze$blazesdk$widgets$models$ObjectYPositionRemoteDto;

    static {
        // Sized by values().length, so every ordinal has a slot, and any constant not assigned
        // below reads 0.
        int[] mapping = new int[ObjectYPositionRemoteDto.values().length];
        // A NoSuchFieldError from a missing constant is swallowed per entry, leaving that slot at
        // 0 without stopping the later assignments.
        try {
            mapping[ObjectYPositionRemoteDto.BOTTOM_TO_TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ObjectYPositionRemoteDto.TOP_TO_TOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ObjectYPositionRemoteDto.BOTTOM_TO_BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ObjectYPositionRemoteDto.TOP_TO_BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ObjectYPositionRemoteDto.CENTER_TO_TOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ObjectYPositionRemoteDto.CENTER_Y.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ObjectYPositionRemoteDto.CENTER_TO_BOTTOM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$widgets$models$ObjectYPositionRemoteDto = mapping;
    }
}
