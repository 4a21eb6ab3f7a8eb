/*
 * Declares a lifecycle-bound client that switches the playing audio track either by position or by
 * language code.
 */
package com.calbeto.adk.audiotracks.api;

import com.calbeto.adk.lifecycle.HasLifecycle;

public interface AudioTracksClient extends HasLifecycle
{
    void setAudioTrackByIndex(int audioTrackIndex);
    void setAudioTrackByLanguage(String audioLanguageCode);
}
