package com.torsano.domain.entities;

import androidx.annotation.Keep;

import companions.OpenedReasonCompanion;

/**
 * {@code OpenedReason} is used to report how a user opened the player.
 *
 */
@Keep
public enum OpenedReason {
    /**
     * The user opened the player by tapping the Stories list view.
     */
    STORY_LIST_TAPPED("storyListTap"),
    /**
     * The user opened the player by tapping the clips list.
     */
    CLIP_LIST_TAPPED("clipListTap"),

    /**
     * The user opened the player by tapping a category in the category list.
     */
    CATEGORY_LIST_TAP("categoryListTap"),

    /**
     * Has no doc comment, unlike the other reasons; its serialized value is "categoryListBack".
     */
    CATEGORY_LIST_BACK("categoryListBack"),

    /**
     * The user opened the player from a deep link.
     */
    STORY_DEEP_LINK("deepLink"),

    /**
     * The user navigated to a story in the player by swiping.
     */
    STORY_NAVIGATION("swipe"),

    /**
     * The user navigated to a story in the player automatically.
     */
    STORY_AUTO_PLAYBACK("automaticPlayback"),

    /**
     * The user opened the player by tapping.
     */
    STORY_TAP("tap"),
    /**
     * The trailing semicolon ends the constant list after the comma, so new constants can be
     * appended above it without editing this line.
     */
    ;

    public static final OpenedReasonCompanion Companion = new OpenedReasonCompanion();
    /**
     * The string reported for this reason; it differs from the constant name, so renaming a
     * constant does not change what is reported.
     */
    private final String serializedValue;

    OpenedReason(String serializedValue) {
        this.serializedValue = serializedValue;
    }

    public final String getSerializedValue() {
        return serializedValue;
    }
}
