/*
 * Exposes a text track array and lets a caller select a track by index.
 */
package com.calbeto.adk.texttracks.api;

import com.calbeto.pdk.smil.api.shared.data.TextTrack;

public interface HasTextTracks {

    TextTrack[] getTextTracks();

    void setTextTrackByIndex(int trackIndex);
}
