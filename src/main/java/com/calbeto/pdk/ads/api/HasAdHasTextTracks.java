/*
 * Gathers the ad text-track providers of several plugins into one collection.
 */
package com.calbeto.pdk.ads.api;

import java.util.Collection;

public interface HasAdHasTextTracks {
    Collection<HasAdTextTracks> getTextTracks();
}
