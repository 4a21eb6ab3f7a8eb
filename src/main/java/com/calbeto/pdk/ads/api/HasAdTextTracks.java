/*
 * Text-track access tagged with the id of the ad plugin providing it.
 */
package com.calbeto.pdk.ads.api;

import com.calbeto.adk.texttracks.api.HasTextTracks;

public interface HasAdTextTracks extends HasTextTracks, HasAdvertiserId {
}
