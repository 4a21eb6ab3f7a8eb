/*
 * Fills a table once, at class initialization, from InteractionObjectYPositionDto ordinals to case
 * numbers 1 to 7 in the order BOTTOM_TO_TOP, TOP_TO_TOP, BOTTOM_TO_BOTTOM, TOP_TO_BOTTOM,
 * CENTER_TO_TOP, CENTER_Y, CENTER_TO_BOTTOM.
 */
package app.interaction;

import com.ixsafen.blazesdk.interactions.models.dto.InteractionObjectYPositionDto;

// Ordinal lookup table for switches over InteractionObjectYPositionDto.
public abstract class YPositionOrdinals {
    public static final int[] $SwitchMap$com$blaze$blazesdk$interactions$models$dto$InteractionObjectYPositionDto;

    static {
        // Sized by values().length so every ordinal indexes in range; unset slots stay 0, and each
        // try block covers one constant, so a NoSuchFieldError for it leaves only that slot at 0
        // while the rest still fill.
        int[] ordinals = new int[InteractionObjectYPositionDto.values().length];
        try {
            ordinals[InteractionObjectYPositionDto.BOTTOM_TO_TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[InteractionObjectYPositionDto.TOP_TO_TOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[InteractionObjectYPositionDto.BOTTOM_TO_BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[InteractionObjectYPositionDto.TOP_TO_BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[InteractionObjectYPositionDto.CENTER_TO_TOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[InteractionObjectYPositionDto.CENTER_Y.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[InteractionObjectYPositionDto.CENTER_TO_BOTTOM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$interactions$models$dto$InteractionObjectYPositionDto = ordinals;
    }
}
