/*
 * Builds two ordinal-to-case-number tables once at class load, one for thumbnail types (1 to 3)
 * and one for positions (1 to 9). Each table is indexed by a constant's ordinal and holds that
 * constant's fixed number, so lookups stay right even if the enums' declaration order changes.
 * Each entry is guarded on its own, so a constant absent at run time leaves only its own slot at
 * 0.
 */
package com.ixsafen.blazesdk.widgets.models;

public abstract class ThumbnailTypeAndPositionSwitchMap {
    /**
     * Indexed by BlazeThumbnailTypeDto ordinal, where 0 marks a constant with no case here.
     */
    public static final int[] $SwitchMap$com$blaze$blazesdk$widgets$models$WidgetItemImageStyleRemoteDto$BlazeThumbnailTypeDto;
    /**
     * Indexed by MelneNexPositionDto ordinal, with numbers read row by row, so TOP_END is 3,
     * CENTER_START is 4 and BOTTOM_END is 9.
     */
    public static final int[] $SwitchMap$com$blaze$blazesdk$widgets$models$WidgetItemImageStyleRemoteDto$MelneNexPositionDto;

    static {
        // The length follows the enum's constant count, so a constant added to the enum gets a
        // slot but keeps the value 0.
        int[] ordinals = new int[WidgetItemImageStyleRemoteDto.BlazeThumbnailTypeDto.values().length];

        try {
            ordinals[WidgetItemImageStyleRemoteDto.BlazeThumbnailTypeDto.SQUARE_ICON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[WidgetItemImageStyleRemoteDto.BlazeThumbnailTypeDto.VERTICAL_TWO_BY_THREE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[WidgetItemImageStyleRemoteDto.BlazeThumbnailTypeDto.CUSTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        $SwitchMap$com$blaze$blazesdk$widgets$models$WidgetItemImageStyleRemoteDto$BlazeThumbnailTypeDto = ordinals;
        // The local array is reused for the position table only after the thumbnail table has been
        // stored in its field.
        ordinals = new int[WidgetItemImageStyleRemoteDto.MelneNexPositionDto.values().length];

        // For example, if TOP_START were declared third, its ordinal would be 2 and ordinals[2]
        // would become 1.
        try {
            ordinals[WidgetItemImageStyleRemoteDto.MelneNexPositionDto.TOP_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[WidgetItemImageStyleRemoteDto.MelneNexPositionDto.TOP_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[WidgetItemImageStyleRemoteDto.MelneNexPositionDto.TOP_END.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[WidgetItemImageStyleRemoteDto.MelneNexPositionDto.CENTER_START.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[WidgetItemImageStyleRemoteDto.MelneNexPositionDto.CENTER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[WidgetItemImageStyleRemoteDto.MelneNexPositionDto.CENTER_END.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[WidgetItemImageStyleRemoteDto.MelneNexPositionDto.BOTTOM_START.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[WidgetItemImageStyleRemoteDto.MelneNexPositionDto.BOTTOM_CENTER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[WidgetItemImageStyleRemoteDto.MelneNexPositionDto.BOTTOM_END.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }

        // Publishing the table last means the field never holds a partly filled array.
        $SwitchMap$com$blaze$blazesdk$widgets$models$WidgetItemImageStyleRemoteDto$MelneNexPositionDto = ordinals;
    }
}
