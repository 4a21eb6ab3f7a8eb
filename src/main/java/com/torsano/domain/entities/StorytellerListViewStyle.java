/*
 * Ties each list style to an integer code, and from turns a code back into a style.
 */
package com.torsano.domain.entities;

import androidx.annotation.Keep;

import companions.StorytellerListViewStyleCompanion;

@Keep
public enum StorytellerListViewStyle {
    AUTO(0),
    LIGHT(1),
    DARK(2),
    ;

    public static final StorytellerListViewStyleCompanion Companion = new StorytellerListViewStyleCompanion();
    private final int value;

    StorytellerListViewStyle(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /** The style with this code; AUTO for an unknown one. */
    public static StorytellerListViewStyle from(int value) {
        // Scans values() in declaration order, so from(2) gives DARK, while from(5) matches
        // nothing and falls through to AUTO.
        for (StorytellerListViewStyle style : values()) {
            if (style.value == value) return style;
        }
        return AUTO;
    }
}
