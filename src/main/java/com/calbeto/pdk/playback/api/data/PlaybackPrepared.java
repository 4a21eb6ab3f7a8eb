/*
 * Field-less marker event signalling that playback has been prepared.
 */
package com.calbeto.pdk.playback.api.data;

public class PlaybackPrepared {

    public PlaybackPrepared() {
    }
}
