/*
 * Fills a table once, at class initialization, from InteractionObjectXPositionDto ordinals to case
 * numbers 1 to 7 in the order START_TO_START, START_TO_END, END_TO_START, END_TO_END, CENTER_X,
 * CENTER_TO_START, CENTER_TO_END.
 */
package app.interaction;

import com.ixsafen.blazesdk.interactions.models.dto.InteractionObjectXPositionDto;

// Ordinal lookup table for switches over InteractionObjectXPositionDto.
public abstract class XPositionOrdinals {
    public static final int[] $SwitchMap$com$blaze$blazesdk$interactions$models$dto$InteractionObjectXPositionDto;

    static {
        // Sized by values().length so every ordinal indexes in range; unset slots stay 0, and each
        // try block covers one constant, so a NoSuchFieldError for it leaves only that slot at 0
        // while the rest still fill.
        int[] ordinals = new int[InteractionObjectXPositionDto.values().length];
        try {
            ordinals[InteractionObjectXPositionDto.START_TO_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[InteractionObjectXPositionDto.START_TO_END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[InteractionObjectXPositionDto.END_TO_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[InteractionObjectXPositionDto.END_TO_END.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[InteractionObjectXPositionDto.CENTER_X.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[InteractionObjectXPositionDto.CENTER_TO_START.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[InteractionObjectXPositionDto.CENTER_TO_END.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$interactions$models$dto$InteractionObjectXPositionDto = ordinals;
    }
}
