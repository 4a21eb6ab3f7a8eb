/*
 * Declares a source that lists audio tracks, reports the current track and selects a track by
 * index.
 */
package com.calbeto.adk.audiotracks.api;

import com.calbeto.pdk.smil.api.shared.data.AudioTrack;

public interface HasAudioTracks
{
    public AudioTrack[] getAudioTracks();
    public void setAudioTrackByIndex(int audioTrackIndex);
    public AudioTrack getCurrentAudioTrack();
}
