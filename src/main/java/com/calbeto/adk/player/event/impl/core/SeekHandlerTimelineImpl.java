/*
 * Tracks a seek from the player state machine's timeline updates and publishes START_SEEK and
 * POST_START_SEEK, then PRE_FINISH_SEEK, FINISH_SEEK and POST_FINISH_SEEK, to listeners of
 * getStateChangeHandlers. A SEEK_REQUEST update supplies the destination clip and time and fires
 * the start events. Later MEDIA_PLAYING updates while unpaused, or MEDIA_STALLING updates while
 * paused and not buffering, finish the seek once they report the destination clip close enough to
 * the destination time. Paused state comes from media-controller requests and buffering from
 * playback status updates; destroy removes all three subscriptions.
 */
package com.calbeto.adk.player.event.impl.core;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.dispatcher.api.SeekHandler;
import com.calbeto.adk.player.event.dispatcher.api.data.SeekStateChange;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.playback.api.data.PlaybackBufferingUpdate;
import com.calbeto.pdk.playback.api.metrics.HasPlaybackMetrics;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.SeekInfo;
import com.calbeto.pdk.smil.api.shared.data.TimeInfo;
import com.calbeto.pdk.state.api.CustomerMediaControllerRequest;
import com.calbeto.pdk.state.api.MediaPlayerControlProxy;
import com.calbeto.pdk.state.api.PlayerState;
import com.calbeto.pdk.state.api.PlayerStateStatusTimeline;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;
import javax.inject.Named;

import java.util.ArrayList;
import java.util.List;

public class SeekHandlerTimelineImpl implements SeekHandler, Lifecycle {

    private final HasValueChangeHandlers<SeekStateChange> stateChangeHandlers = new HasValueChangeHandlersTrait<>();
    private final List<HandlerRegistration> handlerRegistrations = new ArrayList<>();

    /**
     * Set by each SEEK_REQUEST and cleared when the finish events fire; finishing is only
     * considered while it is true.
     */
    private boolean seekRequested = false;
    private boolean paused = false;
    /**
     * Follows buffering updates and is forced true by a seek made while paused, so a paused seek
     * cannot finish until an update reports buffering false; RELEASE_END clears it.
     */
    private boolean buffering = false;

    /**
     * Destination clip and time of the latest seek request; the clip is compared by reference
     * against each update's clip.
     */
    private Clip destinationClip;
    /**
     * Position before the first seek of a run; kept across repeated seeks until the finish events
     * clear it.
     */
    private TimeInfo start;
    private TimeInfo end;
    private final HasPlaybackMetrics playerStatePlaybackMetrics;
    //playerState - for seek alerts from main state machine

    @Inject
    public SeekHandlerTimelineImpl(HasPlaybackStatusHandler playbackStatusHandler, MediaPlayerControlProxy mediaPlayerControlProxy,
                                   PlayerState playerState,
                                   @Named("playerStatePlaybackMetrics")
                                   HasPlaybackMetrics playerStatePlaybackMetrics) {
        this.playerStatePlaybackMetrics = playerStatePlaybackMetrics;

        handlerRegistrations.add(playerState.getPlayerStateStatusTimelineHandler().addValueChangeHandler(new ValueChangeHandler<PlayerStateStatusTimeline>() {
            @Override
            public void onValueChange(ValueChangeEvent<PlayerStateStatusTimeline>
                                              eventMediaPlayerStateUpdate) {
                playerStateChangeHandler(eventMediaPlayerStateUpdate.getValue());
            }
        }));
        handlerRegistrations.add(mediaPlayerControlProxy.getCustomerMediaControllerRequestHandler().addValueChangeHandler(new ValueChangeHandler<CustomerMediaControllerRequest>() {
            @Override
            public void onValueChange(ValueChangeEvent<CustomerMediaControllerRequest>
                                              customerMediaControllerRequestValueChangeEvent) {
                customerMediaControllerProxyHandler(customerMediaControllerRequestValueChangeEvent.getValue());
            }
        }));
        handlerRegistrations.add(playbackStatusHandler.getOnBufferingUpdateHandler().addValueChangeHandler(new ValueChangeHandler<PlaybackBufferingUpdate>() {
            @Override
            public void onValueChange(ValueChangeEvent<PlaybackBufferingUpdate> timelineAlert) {
                buffering = timelineAlert.getValue().isBuffering();
            }
        }));
    }

    /**
     * Only PAUSE and START matter here; the seek itself arrives as a SEEK_REQUEST timeline update.
     */
    private synchronized void customerMediaControllerProxyHandler(CustomerMediaControllerRequest request) {
        if (request.getType() == CustomerMediaControllerRequest.Type.PAUSE) {
            paused = true;
        }
        if (request.getType() == CustomerMediaControllerRequest.Type.START) {
            paused = false;
        }
    }

    /**
     * Fires the three finish events in order with the latest start, end and destination clip, then
     * clears start so the next seek records a fresh one.
     */
    private void fireFinishSeek() {
        seekRequested = false;
        stateChangeHandlers.fireEvent(makeFinishSeekEvent(end, SeekStateChange.State.PRE_FINISH_SEEK));
        stateChangeHandlers.fireEvent(makeFinishSeekEvent(end, SeekStateChange.State.FINISH_SEEK));
        stateChangeHandlers.fireEvent(makeFinishSeekEvent(end, SeekStateChange.State.POST_FINISH_SEEK));
        start = null;
    }

    private ValueChangeEvent<SeekStateChange> makeFinishSeekEvent(TimeInfo end, SeekStateChange.State finishSeek) {
        return new ValueChangeEvent<>(new SeekStateChange(finishSeek, new SeekInfo(start, end, destinationClip), destinationClip));
    }

    private synchronized void playerStateChangeHandler(PlayerStateStatusTimeline playerState) {
        Debug.get().log(getClass().getSimpleName() + ", media state: " + playerState.getState());
        switch (playerState.getState()) {
            case MEDIA_PLAYING:
                if (seekRequested) {
                    Debug.get().log(getClass().getSimpleName() + ", playing: " + playerState.getTimeInfo().getSourceFileTime() + ", is destination clip: " + (playerState.getClip() == destinationClip));
                }
                // Unpaused seeks finish when playback is on the destination clip within 350 of the
                // destination time: for destination 60000, a reported 59800 (200 apart) finishes
                // the seek, while 59600 (400 apart) does not.
                if (seekRequested && !paused && playerState.getClip() == destinationClip
                        && Math.abs(end.getSourceFileTime() - playerState.getTimeInfo().getSourceFileTime()) < 350l) {
                    Debug.get().log(getClass().getSimpleName() + ", fire finish seek unpaused");
                    fireFinishSeek();
                }
                break;
            // Paused seeks finish from stalling updates instead, with a tighter window and
            // buffering required to be over.
            case MEDIA_STALLING:
                if (seekRequested) {
                    Debug.get().log(getClass().getSimpleName() + ", stalling: " + playerState.getTimeInfo().getSourceFileTime() + ", is destination clip: " + (playerState.getClip() == destinationClip));
                }
                if (seekRequested && paused && playerState.getClip() == destinationClip
                        && Math.abs(end.getSourceFileTime() - playerState.getTimeInfo().getSourceFileTime()) < 250l
                        && !buffering) {
                    // if within 250ms and not buffering say the seek is complete for paused
                    Debug.get().log(getClass().getSimpleName() + ", fire finish seek paused");
                    fireFinishSeek();
                }
                break;
            case SEEK_REQUEST:
                startSeek(playerState);
                break;
            // Clears buffering at release end so a flag left by a paused seek does not block seeks
            // in the next release.
            case RELEASE_END:
                buffering = false;
                break;
        }
    }

    /**
     * Each request overwrites destinationClip and end, so when seeks arrive quickly only the last
     * destination can finish; start keeps the position from before the first of them.
     */
    private void startSeek(PlayerStateStatusTimeline playerState) {
        Debug.get().log(SeekHandlerTimelineImpl.class.getSimpleName() + ", seekStart, paused: " + paused + ", position: " + playerState.getDestinationTimeInfo().getSourceFileTime());
        seekRequested = true;
        // The paused finish check waits for buffering to be false, so marking it here holds the
        // finish until a buffering update clears it.
        if (paused) {
            buffering = true;
        }
        if (start == null) {
            start = playerState.getTimeInfo();
        }
        destinationClip = playerState.getDestinationClip();
        end = playerState.getDestinationTimeInfo();
        stateChangeHandlers.fireEvent(
                new ValueChangeEvent<SeekStateChange>(
                        new SeekStateChange(SeekStateChange.State.START_SEEK, new SeekInfo(start, end, destinationClip), playerState.getClip())
                )
        );
        stateChangeHandlers.fireEvent(
                new ValueChangeEvent<SeekStateChange>(
                        new SeekStateChange(SeekStateChange.State.POST_START_SEEK, new SeekInfo(start, end, destinationClip), playerState.getClip())
                )
        );
    }

    @Override
    public synchronized void destroy() {
        // Removes from the front until the list is empty, so each registration is removed once.
        while (!handlerRegistrations.isEmpty()) {
            handlerRegistrations.remove(0).removeHandler();
        }
    }

    @Override
    public HasValueChangeHandlers<SeekStateChange> getStateChangeHandlers() {
        return stateChangeHandlers;
    }

    /**
     * Returns itself, since this class implements the lifecycle callbacks directly.
     */
    @Override
    public Lifecycle getLifecycle() {
        return this;
    }

    @Override
    public void onPause() {
        //Not interested in this event
    }

    @Override
    public void onResume() {
        //Not interested in this event
    }
}
