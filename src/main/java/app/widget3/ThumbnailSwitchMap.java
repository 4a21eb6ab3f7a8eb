/*
 * Builds an ordinal-indexed table for switches over BlazeThumbnailType, sized from values().
 * SQUARE_ICON, CUSTOM and VERTICAL_TWO_BY_THREE map to 1, 2 and 3 at their own ordinals. Slots 3
 * and 4 receive 4 and 5 at fixed positions, and unassigned slots stay 0.
 */
package app.widget3;

import com.ixsafen.blazesdk.style.widgets.MelneNexItemImageStyle;

public abstract class ThumbnailSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$widgets$MelneNexItemImageStyle$BlazeThumbnailType;

    static {
        int[] typeMap = new int[MelneNexItemImageStyle.BlazeThumbnailType.values().length];
        try {
            // Each entry has its own try block, so a NoSuchFieldError for one constant skips only
            // that entry and the rest are still filled.
            typeMap[MelneNexItemImageStyle.BlazeThumbnailType.SQUARE_ICON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[MelneNexItemImageStyle.BlazeThumbnailType.CUSTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[MelneNexItemImageStyle.BlazeThumbnailType.VERTICAL_TWO_BY_THREE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MelneNexItemImageStyle.BlazeThumbnailType type = MelneNexItemImageStyle.BlazeThumbnailType.SQUARE_ICON;
            // The slot here is a fixed position, not an ordinal; the SQUARE_ICON read is the only
            // field access inside this try.
            typeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            MelneNexItemImageStyle.BlazeThumbnailType type = MelneNexItemImageStyle.BlazeThumbnailType.SQUARE_ICON;
            typeMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$style$widgets$MelneNexItemImageStyle$BlazeThumbnailType = typeMap;
    }
}
