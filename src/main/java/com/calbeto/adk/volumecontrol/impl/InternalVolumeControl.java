/*
 * Keeps one current volume level, pushes each change to the video and to every advertiser
 * implementation, and reports changes as customer events plus MUTE and UNMUTE state changes. A
 * level of exactly zero counts as muted, so muting is just setting zero. setVolume pushes the new
 * level, fires events by comparing it with the old stored level, then stores it.
 * setMainVideoLoadedCache re-applies the stored level when the main video turns from unloaded to
 * loaded.
 */
package com.calbeto.adk.volumecontrol.impl;

import com.calbeto.adk.player.event.api.data.MuteEvent;
import com.calbeto.adk.player.event.api.data.VolumeChangedEvent;
import com.calbeto.adk.player.event.dispatcher.api.data.VolumeStateChange;
import com.calbeto.adk.videokernel.api.VideoImplementation;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.ads.api.AdvertiserImplementationShared;
import com.calbeto.pdk.ads.api.HasAdvertiserImplementations;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.util.log.debug.Debug;

public class InternalVolumeControl {

    private final CanFireEvents                              canFireCustomerEvents;
    private final VideoImplementation                        videoImplementation;
    private final HasAdvertiserImplementations               advertiserImplementations;
    private final HasValueChangeHandlers<VolumeStateChange>  stateChangeHandlers;

    /**
     * Last level accepted by setVolume; starts at full volume 1.0 and is what gets re-applied when
     * the main video loads.
     */
    private Float                                            savedVolume     = 1.0f;
    private boolean                                          mainVideoLoadedCache = false;

    public InternalVolumeControl(CanFireEvents canFireCustomerEvents, VideoImplementation videoImplementation, HasAdvertiserImplementations advertiserImplementations, HasValueChangeHandlers<VolumeStateChange> stateChangeHandlers) {
        this.canFireCustomerEvents = canFireCustomerEvents;
        this.videoImplementation = videoImplementation;
        this.advertiserImplementations = advertiserImplementations;
        this.stateChangeHandlers = stateChangeHandlers;
    }

    private void fireEvents(float oldVolume, float newVolume) {
        // no event to fire if the volume didn't change
        if (oldVolume != newVolume) {
            canFireCustomerEvents.fireEvent(new VolumeChangedEvent(newVolume));
            // Example: 0.5 to 0 fires VolumeChangedEvent(0), MuteEvent(true) and MUTE; 0 to 0.3
            // fires VolumeChangedEvent(0.3), MuteEvent(false) and UNMUTE; 0.3 to 0.6 fires only
            // VolumeChangedEvent.
            if (newVolume == 0) {
                canFireCustomerEvents.fireEvent(new MuteEvent(true));
                stateChangeHandlers.fireEvent(new ValueChangeEvent<VolumeStateChange>(new VolumeStateChange(VolumeStateChange.VolumeState.MUTE)));
            } else if (oldVolume == 0 && newVolume != 0) {
                canFireCustomerEvents.fireEvent(new MuteEvent(false));
                stateChangeHandlers.fireEvent(new ValueChangeEvent<VolumeStateChange>(new VolumeStateChange(VolumeStateChange.VolumeState.UNMUTE)));
            }
        }
    }

    private void setAllInternalVolume(float volume) {
        Debug.get().debug(String.format("VolumeController setting internal volume to %s", volume));
        videoImplementation.setVolume(volume);
        for (AdvertiserImplementationShared ad : advertiserImplementations.getAdvertiserImplementations()) {
            ad.setVolume(volume);
        }
    }

    /**
     * Get the current volume
     */
    public float getVolume() {
        return savedVolume;
    }

    /**
     * Is the volume control currently muted
     */
    public boolean isMuted() {
        return savedVolume.equals(0f);
    }

    /**
     * Tracks whether the main video is loaded. When it becomes loaded, the saved volume is applied to the video
     * and all advertiser implementations.
     */
    public void setMainVideoLoadedCache(boolean loaded) {
        Debug.get().debug(String.format("VolumeController main video loaded cache: %s switching to %s", mainVideoLoadedCache, loaded));
        // Only a false-to-true change applies the saved volume; a repeated true is ignored, and a
        // false clears the flag so the next true applies it again.
        if (!mainVideoLoadedCache && loaded) {
            mainVideoLoadedCache = true;
            setAllInternalVolume(savedVolume);
        }

        if (!loaded) {
            mainVideoLoadedCache = false;
        }
    }

    /**
     * Set the volume level
     */
    public void setVolume(final float volume) {

        // Compares against the unboxed saved level; an unchanged level pushes nothing and fires no
        // events.
        if (volume == savedVolume) {
            Debug.get().info("Volume is already " + volume + " so ignoring setVolume");
            return;
        }

        // Pushed whether or not the main video is marked loaded; the flag only decides re-applying
        // on load.
        setAllInternalVolume(volume);

        // Must run before savedVolume is overwritten, because fireEvents decides mute and unmute
        // from the old level.
        fireEvents(savedVolume, volume);

        // store the requested volume
        savedVolume = volume;
    }
}
