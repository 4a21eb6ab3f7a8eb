/*
 * Names the three playback modes, each carrying the fixed string returned by getMode.
 */
package com.torsano.domain.entities;

import androidx.annotation.Keep;

import companions.StoryPlaybackModeCompanion;

@Keep
public enum StoryPlaybackMode {
    LIST("list"),
    /**
     * Serialized in camel case as singleStory.
     */
    SINGLE_STORY("singleStory"),
    CLIP("clip"),
    ;

    public static final StoryPlaybackModeCompanion Companion = new StoryPlaybackModeCompanion();
    private final String mode;

    StoryPlaybackMode(String mode) {
        this.mode = mode;
    }

    public final String getMode() {
        return mode;
    }
}
