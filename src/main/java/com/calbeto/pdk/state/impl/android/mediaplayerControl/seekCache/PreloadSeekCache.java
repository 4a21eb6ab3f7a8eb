/*
 * Holds one seek position that is kept only while caching is enabled.
 */
package com.calbeto.pdk.state.impl.android.mediaplayerControl.seekCache;

public interface PreloadSeekCache {
    void clear();

    int getSeekLocation();

    boolean hasCacheValue();

    void setEnabled(boolean enabled);

    void setSeekLocation(int seekLocation);
}
