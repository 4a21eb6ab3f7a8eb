/*
 * Gathers the ad media player controls of several plugins into one collection.
 */
package com.calbeto.pdk.ads.api;

import java.util.Collection;

public interface HasAdMediaPlayerControls {
    Collection<HasAdMediaPlayerControl> getMediaPlayerControls();
}
