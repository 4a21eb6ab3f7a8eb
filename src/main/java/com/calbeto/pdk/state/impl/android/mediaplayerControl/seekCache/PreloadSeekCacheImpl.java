/*
 * Stores a single seek location behind an enabled flag, with -1 meaning no value. clear resets
 * both fields.
 */
package com.calbeto.pdk.state.impl.android.mediaplayerControl.seekCache;

import javax.inject.Inject;

public class PreloadSeekCacheImpl implements PreloadSeekCache {
    private int preloadSeekLocation = -1;
    private boolean enabled;

    @Inject
    public PreloadSeekCacheImpl() {
    }

    @Override
    public void clear(){
        preloadSeekLocation = -1;
        enabled = false;
    }

    @Override
    public int getSeekLocation() {
        return preloadSeekLocation;
    }

    @Override
    public boolean hasCacheValue() {
        // A value counts only when enabled and not -1, so disabling hides a stored location
        // without erasing it.
        return enabled == true && this.preloadSeekLocation != -1;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setSeekLocation(int preloadSeekLocation) {
        // Writes made while disabled are dropped, so setEnabled(true) must come before
        // setSeekLocation.
        if(enabled){
            this.preloadSeekLocation = preloadSeekLocation;
        }
    }
}
