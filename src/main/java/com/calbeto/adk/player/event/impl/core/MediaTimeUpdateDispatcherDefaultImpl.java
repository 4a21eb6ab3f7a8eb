/*
 * Fires MediaTimeUpdateEvents on the customer event bus at two moments: when playback switches
 * between DVR and live, and periodically while a paused DVR stream stalls. The constructor
 * subscribes to the player-state timeline and to the pause handler. Both handlers share pauseState
 * and lastCurrentTime: a pause records the clock, and stall updates compare against it. The clock
 * comes through CurrentTime; the public constructor uses System.currentTimeMillis, while the
 * package-private one accepts any clock.
 */
package com.calbeto.adk.player.event.impl.core;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.api.data.MediaTimeUpdateEvent;
import com.calbeto.adk.player.event.dispatcher.api.MediaTimeUpdateDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.PauseHandler;
import com.calbeto.adk.player.event.dispatcher.api.data.PauseStateChange;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.pdk.smil.api.shared.data.TimeInfo;
import com.calbeto.pdk.state.api.PlayerState;
import com.calbeto.pdk.state.api.PlayerStateStatusTimeline;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;
import javax.inject.Named;

import java.util.ArrayList;
import java.util.List;

public class MediaTimeUpdateDispatcherDefaultImpl implements MediaTimeUpdateDispatcher, Lifecycle {

    /**
     * Millisecond clock read at pause time and on each paused stall.
     */
    public interface CurrentTime {
        long getCurrentTime();
    }

    /**
     * Derived on each MEDIA_PLAYING from the TimeInfo flags; VOD is also the starting value.
     */
    private enum PlayState {
        VOD, DVR, ETERNAL_NOW
    }

    private enum PauseState {
        PLAYING, PAUSING
    }

    /**
     * Minimum gap, in milliseconds of the CurrentTime clock, between update events fired while
     * paused.
     */
    private final static int FRQUENCY_MS = 4958;

    private final List<HandlerRegistration> handlerRegistrations = new ArrayList<HandlerRegistration>();
    private final CanFireEvents canFireCustomerEvents;
    private PauseState pauseState = PauseState.PLAYING;
    private PlayState playState = PlayState.VOD;
    /**
     * Set when a pause begins and again each time a paused stall fires an update.
     */
    private long lastCurrentTime;
    private final CurrentTime currentTime;

    @Inject
    public MediaTimeUpdateDispatcherDefaultImpl(@Named("CanFireCustomerEvents") CanFireEvents canFireCustomerEvents, PlayerState playerState, PauseHandler pauseHandler) {
        this(canFireCustomerEvents, playerState, pauseHandler,
                new CurrentTime() {
                    @Override
                    public long getCurrentTime() {
                        return System.currentTimeMillis();
                    }
                }
        );
    }

    MediaTimeUpdateDispatcherDefaultImpl(@Named("CanFireCustomerEvents") CanFireEvents canFireCustomerEvents, final PlayerState playerState, PauseHandler pauseHandler, final CurrentTime currentTimeIN) {
        this.currentTime = currentTimeIN;

        this.canFireCustomerEvents = canFireCustomerEvents;

        this.handlerRegistrations.add(playerState.getPlayerStateStatusTimelineHandler().addValueChangeHandler(new ValueChangeHandler<PlayerStateStatusTimeline>() {
            @Override
            public void onValueChange(ValueChangeEvent<PlayerStateStatusTimeline> event) {
                playerStateHandler(event.getValue());
            }
        }));

        this.handlerRegistrations.add(pauseHandler.getStateChangeHandlers().addValueChangeHandler(new ValueChangeHandler<PauseStateChange>() {
            @Override
            public void onValueChange(ValueChangeEvent<PauseStateChange> event) {
                pauseHandler(event.getValue());
            }
        }));
    }

    private void fireMediaTimeUpdateEvent(TimeInfo timeInfo) {
        Debug.get().log("firing MediaTimeUpdateEvent: " + timeInfo.getWindowDuration() + ", currenttime: " + timeInfo.getCurrentTime() + ", percent complete: " + timeInfo.getPercentComplete(), MediaTimeUpdateDispatcherDefaultImpl.class.getSimpleName());
        canFireCustomerEvents.fireEvent(new MediaTimeUpdateEvent(timeInfo));
    }

    private void pauseHandler(PauseStateChange pauseStateChange) {
        switch (pauseStateChange.getState()) {
            case PAUSE: {
                pauseState = PauseState.PAUSING;
                // Starts the interval at the pause, so the first stall update comes at least
                // FRQUENCY_MS later.
                lastCurrentTime = currentTime.getCurrentTime();

                break;
            }
            case UNPAUSE: {
                pauseState = PauseState.PLAYING;
                break;
            }
        }
    }

    private void playerStateHandler(PlayerStateStatusTimeline playerStateTimeline) {
        switch (playerStateTimeline.getState()) {
            case MEDIA_PLAYING: {
                // DVR overrides live: isDvr gives DVR whatever isLive says, live without DVR gives
                // ETERNAL_NOW, and anything else gives VOD.
                PlayState newPlayState = (playerStateTimeline.getTimeInfo().isLive()) ? PlayState.ETERNAL_NOW : PlayState.VOD;
                newPlayState = (playerStateTimeline.getTimeInfo().isDvr()) ? PlayState.DVR : newPlayState;

                // Only DVR-to-ETERNAL_NOW and ETERNAL_NOW-to-DVR fire; staying in one mode or
                // leaving VOD fires nothing, so the first MEDIA_PLAYING after construction never
                // fires.
                switch (playState) {
                    case DVR:
                        if (newPlayState == PlayState.ETERNAL_NOW) {
                            fireMediaTimeUpdateEvent(playerStateTimeline.getTimeInfo());

                        }
                        break;
                    case ETERNAL_NOW:
                        if (newPlayState == PlayState.DVR) {
                            fireMediaTimeUpdateEvent(playerStateTimeline.getTimeInfo());
                        }
                        break;
                }

                // Recorded on every MEDIA_PLAYING so the next one is compared with this mode.
                playState = newPlayState;
                break;
            }
            case MEDIA_STALLING: {
                // while paused, firing media time update periodically
                if (pauseState == PauseState.PAUSING && playerStateTimeline.getTimeInfo().isDvr()) {
                    long currentTime = this.currentTime.getCurrentTime();
                    // Example: paused at 10000, a stall at 14000 waits (4000 < 4958), one at 15000
                    // fires and moves the mark to 15000, and the next can fire at 19958.
                    if (currentTime - lastCurrentTime >= FRQUENCY_MS) {
                        lastCurrentTime = currentTime;
                        fireMediaTimeUpdateEvent(playerStateTimeline.getTimeInfo());
                    }
                }

                break;
            }
            // MEDIA_START and MEDIA_END fall through to the end of the switch and change nothing.
            case MEDIA_START:
            case MEDIA_END:
        }
    }

    @Override
    public void destroy() {
        // Detaches both handlers; once emptied, further calls do nothing.
        while (!handlerRegistrations.isEmpty()) {
            HandlerRegistration handlerRegistration = handlerRegistrations.remove(0);
            handlerRegistration.removeHandler();
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return this;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
