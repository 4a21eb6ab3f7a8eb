/*
 * Field-less marker value for text track cue events.
 */
package com.calbeto.pdk.playback.api.data;

public class TextTrackCue {

    public TextTrackCue() {
    }
}
