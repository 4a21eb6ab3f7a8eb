/*
 * Implements the public volume and mute API on top of InternalVolumeControl, clamping requests to
 * 0..1 and keeping a sticky level that unmute restores. Whether a volume request may change the
 * level while muted depends on PlayerSettings.getVolumeChangeCancelsMute. The constructor
 * subscribes to customer event bus state and player timeline changes and turns them into
 * main-video loaded and unloaded signals, so the stored level is re-applied when a clip starts.
 */
package com.calbeto.adk.volumecontrol.impl;

import com.calbeto.adk.player.event.dispatcher.api.CustomerEventBusState;
import com.calbeto.adk.player.event.dispatcher.api.VolumeChangeHandler;
import com.calbeto.adk.player.event.dispatcher.api.data.CustomerEventBusStateChange;
import com.calbeto.adk.player.event.dispatcher.api.data.VolumeStateChange;
import com.calbeto.adk.player.settings.PlayerSettings;
import com.calbeto.adk.videokernel.api.VideoImplementation;
import com.calbeto.adk.volumecontrol.api.VolumeControlClient;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.ads.api.HasAdvertiserImplementations;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.pdk.state.api.PlayerState;
import com.calbeto.pdk.state.api.PlayerStateStatusTimeline;

import javax.inject.Inject;
import javax.inject.Named;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Provides an interface for setting the volume or muting/unmuting
 * 
 * <pre>
 *   - the sticky volume is used to restore the volume when unmuting
 * </pre>
 */
public class VolumeControlDefaultImpl implements VolumeControlClient, VolumeChangeHandler {

    private final List<HandlerRegistration>                 handlerRegistrations    = new ArrayList<HandlerRegistration>();

    /**
     * Shared with InternalVolumeControl, which fires MUTE and UNMUTE on it; returned by
     * getStateChangeHandlers for outside listeners.
     */
    private final HasValueChangeHandlers<VolumeStateChange> stateChangeHandlers     = new HasValueChangeHandlersTrait<VolumeStateChange>();
    private final PlayerSettings                            playerSettings;
    private InternalVolumeControl                           volControl;


    /**
     * Last nonzero clamped level passed to setVolume, so it stays in (0, 1]; because unmute
     * restores it, unmute never leaves the volume at zero.
     */
    private Float                                           stickyVolume            = 1.0f;

    @Inject
    public VolumeControlDefaultImpl(VideoImplementation videoImplementation, HasAdvertiserImplementations advertiserImplementations, @Named("CanFireCustomerEvents") CanFireEvents canFireCustomerEvents, CustomerEventBusState customerEventBusState, PlayerSettings playerSettings, PlayerState playerState) {
        this.playerSettings = playerSettings;
        this.volControl = new InternalVolumeControl(canFireCustomerEvents, videoImplementation, advertiserImplementations, stateChangeHandlers);

        this.handlerRegistrations.add(customerEventBusState.getStateChangeHandlers().addValueChangeHandler(new ValueChangeHandler<CustomerEventBusStateChange>() {
            @Override
            public void onValueChange(ValueChangeEvent<CustomerEventBusStateChange> event) {
                switch (event.getValue().getState()) {
                case LOADING_RELEASE:
                    volControl.setMainVideoLoadedCache(false);
                    break;
                case PRE_PLAYING_CLIP:
                    volControl.setMainVideoLoadedCache(true);
                    break;
                }
            }
        }));
        // Mirrors the handler above from the player timeline; if both streams report a load, only
        // the first true re-applies the volume because the internal flag ignores repeats.
        this.handlerRegistrations.add(playerState.getPlayerStateStatusTimelineHandler().addValueChangeHandler(new ValueChangeHandler<PlayerStateStatusTimeline>() {
            @Override
            public void onValueChange(ValueChangeEvent<PlayerStateStatusTimeline> event) {
                switch (event.getValue().getState()) {
                case RELEASE_START:
                    volControl.setMainVideoLoadedCache(false);
                    break;
                case MEDIA_START_PRE:
                    volControl.setMainVideoLoadedCache(true);
                    break;
                }
            }
        }));
    }

    @Override
    public HasValueChangeHandlers<VolumeStateChange> getStateChangeHandlers() {
        return stateChangeHandlers;
    }

    @Override
    public float getVolume() {
        return volControl.getVolume();
    }
    
    @Override
    public boolean isMuted() {
        return volControl.isMuted();
    }
    
    @Override
    public void mute() {
        // Skips clamping and leaves stickyVolume alone, so a later unmute returns to the level in
        // use before muting.
        volControl.setVolume(0f);
    }
    
    @Override
    /**
     * Set the volume temporarily without setting the sticky volume level.
     */
    public void setTemporaryVolume(float volume) {
        // the volume can't be changed while muted unless a volume change cancels mute
        if (playerSettings.getVolumeChangeCancelsMute() || !isMuted()) {
            // Example: muted with the setting on, setTemporaryVolume(0.4) unmutes to 0.4 but
            // stickyVolume keeps its old value, so mute then unmute returns to that old level.
            volume = boundVolume(volume);

            volControl.setVolume(volume);
        }
    }

    @Override
    /**
     * set the volume. this will set the sticky volume level
     */
    public void setVolume(float volume) {

        // Example: 1.5 becomes 1 and -0.2 becomes 0.
        volume = boundVolume(volume);

        // remember the sticky volume setting
        if (volume != 0) {
            // Updated even when the level below is not applied; muted with the setting off,
            // setVolume(0.7) changes nothing audible, but a later unmute restores 0.7.
            stickyVolume = volume;
        }

        // Applies the level when not muted, or when muted and the setting lets a volume change
        // cancel mute.
        if (this.isMuted() && playerSettings.getVolumeChangeCancelsMute()) {
            volControl.setVolume(volume);
        } else if (!isMuted()) {
            volControl.setVolume(volume);
        }
    }
    
    @Override
    public void unmute() {
        // Does nothing when not muted, so unmute cannot replace the level currently in use.
        if (isMuted()) {
            volControl.setVolume(stickyVolume);
        }
    }

    private float boundVolume(float volume) {
        if (volume > 1) {
            volume = 1f;
        }

        if (volume < 0) {
            volume = 0f;
        }
        return volume;
    }

}
