/*
 * Audio-track access tagged with the id of the ad plugin providing it.
 */
package com.calbeto.pdk.ads.api;

import com.calbeto.adk.audiotracks.api.HasAudioTracks;

public interface HasAdAudioTracks extends HasAudioTracks, HasAdvertiserId {
}
