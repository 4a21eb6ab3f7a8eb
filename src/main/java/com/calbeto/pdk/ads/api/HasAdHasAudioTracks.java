/*
 * Gathers the ad audio-track providers of several plugins into one collection.
 */
package com.calbeto.pdk.ads.api;

import java.util.Collection;

public interface HasAdHasAudioTracks {
    Collection<HasAdAudioTracks> getAudioTracks();
}
