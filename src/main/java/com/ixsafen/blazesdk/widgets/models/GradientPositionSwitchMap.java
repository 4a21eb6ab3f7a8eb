/*
 * Builds a table once at class load that maps each gradient position's ordinal to a fixed case
 * number: TOP 1, CENTER 2, BOTTOM 3. Code switching on the position can then rely on stable
 * numbers rather than declaration order.
 */
package com.ixsafen.blazesdk.widgets.models;

public abstract class GradientPositionSwitchMap {

    public static final int[] $SwitchMap$com$blaze$blazesdk$widgets$models$WidgetItemImageGradientOverlayStyleRemoteDto$BlazeGradientPositionDto;

    static {
        // The array is sized by the enum's current constant count, and any constant not set below
        // keeps the default 0.
        int[] ordinals = new int[WidgetItemImageGradientOverlayStyleRemoteDto.BlazeGradientPositionDto.values().length];

        // NoSuchFieldError is swallowed, so a constant missing from the enum leaves its slot at 0
        // instead of failing class initialization.
        try {
            ordinals[WidgetItemImageGradientOverlayStyleRemoteDto.BlazeGradientPositionDto.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[WidgetItemImageGradientOverlayStyleRemoteDto.BlazeGradientPositionDto.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[WidgetItemImageGradientOverlayStyleRemoteDto.BlazeGradientPositionDto.BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        $SwitchMap$com$blaze$blazesdk$widgets$models$WidgetItemImageGradientOverlayStyleRemoteDto$BlazeGradientPositionDto = ordinals;
    }
}
