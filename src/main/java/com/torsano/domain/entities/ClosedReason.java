/*
 * Each close reason carries a fixed string, read through getSerializedValue, that stands for it in
 * place of the constant's name.
 */
package com.torsano.domain.entities;

import androidx.annotation.Keep;

import companions.ClosedReasonCompanion;

/**
 * {@code ClosedReason} is used to report how a user closed the player.
 *
 */
@Keep
public enum ClosedReason {

    CLOSE_BUTTON_TAPPED("closeButtonTapped"),
    BACK_BUTTON_TAPPED("backButtonTapped"),
    /**
     * Serialized as backTapped, which differs from BACK_BUTTON_TAPPED's backButtonTapped, so the
     * two strings must stay different to tell these reasons apart.
     */
    NAV_BUTTON_TAPPED("backTapped"),
    GESTURE("swipedDown"),
    GESTURE_LAST("swipedFinalStory"),
    GESTURE_FIRST("swipedFirstStory"),
    COMPLETED_LAST("completedFinalPage"),
    SKIPPED_LAST("skippedFinalPage");

    public static final ClosedReasonCompanion Companion = new ClosedReasonCompanion();

    private final String serializedValue;

    ClosedReason(String serializedValue) {
        this.serializedValue = serializedValue;
    }

    public final String getSerializedValue() {
        return serializedValue;
    }
}
