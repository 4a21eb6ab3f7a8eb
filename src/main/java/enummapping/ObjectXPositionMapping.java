/*
 * Builds, once at class initialization, an array indexed by ObjectXPositionRemoteDto ordinal that
 * gives seven constants the case numbers 1 to 7, from START_TO_START through CENTER_TO_END. Switch
 * code reads it as mapping[value.ordinal()].
 */
package enummapping;

import com.ixsafen.blazesdk.widgets.models.ObjectXPositionRemoteDto;

// Ordinal lookup table for switches over ObjectXPositionRemoteDto.
public abstract class ObjectXPositionMapping {
    public static final int[] $SwitchMap$com$blaze$blazesdk$widgets$models$ObjectXPositionRemoteDto;

    static {
        int[] mapping = new int[ObjectXPositionRemoteDto.values().length];
        // Each entry has its own try, so a constant absent at run time leaves only its slot at 0
        // while the rest are still filled. If START_TO_START were missing, the others would still
        // get 2 to 7.
        try {
            mapping[ObjectXPositionRemoteDto.START_TO_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ObjectXPositionRemoteDto.START_TO_END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ObjectXPositionRemoteDto.END_TO_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ObjectXPositionRemoteDto.END_TO_END.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ObjectXPositionRemoteDto.CENTER_X.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ObjectXPositionRemoteDto.CENTER_TO_START.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ObjectXPositionRemoteDto.CENTER_TO_END.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$widgets$models$ObjectXPositionRemoteDto = mapping;
    }
}
