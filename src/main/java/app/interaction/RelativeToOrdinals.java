/*
 * Maps each InteractionRelativeToDto ordinal to a fixed case number, PLAYER to 1 and SCREEN to 2,
 * in a table filled once when the class initializes.
 */
package app.interaction;

import com.ixsafen.blazesdk.interactions.models.dto.InteractionRelativeToDto;

// Ordinal lookup table for switches over InteractionRelativeToDto.
public abstract class RelativeToOrdinals {
    public static final int[] $SwitchMap$com$blaze$blazesdk$interactions$models$dto$InteractionRelativeToDto;

    static {
        // Any other constant keeps 0, and a named constant missing at runtime is skipped by its
        // catch.
        int[] ordinals = new int[InteractionRelativeToDto.values().length];
        try {
            ordinals[InteractionRelativeToDto.PLAYER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[InteractionRelativeToDto.SCREEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$interactions$models$dto$InteractionRelativeToDto = ordinals;
    }
}
