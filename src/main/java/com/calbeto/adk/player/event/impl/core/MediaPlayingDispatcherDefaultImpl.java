/*
 * Turns player-state changes, media-playing timer ticks and seek changes into MediaPlayingEvents
 * fired on the customer event bus. The constructor registers one handler per source and keeps each
 * registration so destroy can remove them. Player-state changes set the current clip, playlist and
 * a RESTING/PLAYING_CLIP state. Timer ticks then fire while a clip plays, and a finished seek
 * fires with its end position. Every path goes through fireMediaPlayingEvent, which throttles and
 * filters before building the TimeInfo.
 */
package com.calbeto.adk.player.event.impl.core;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.api.data.MediaPlayingEvent;
import com.calbeto.adk.player.event.dispatcher.api.MediaPlayingDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.SeekHandler;
import com.calbeto.adk.player.event.dispatcher.api.data.SeekStateChange;
import com.calbeto.adk.videokernel.impl.android.ntv.util.TimeInfoUtil;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.playback.api.metrics.HasPlaybackMetrics;
import com.calbeto.pdk.player.api.MediaPlayingTimer;
import com.calbeto.pdk.player.api.MediaPlayingTimerStatus;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.smil.api.shared.data.TimeInfo;
import com.calbeto.pdk.state.api.PlayerState;
import com.calbeto.pdk.state.api.PlayerStateStatusTimeline;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;
import javax.inject.Named;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns player state, timer ticks and seek changes into throttled MediaPlayingEvents for
 * customers. Handlers run under this object's lock, apart from the seek handler, which sets
 * the volatile seeking flag outside the lock and fires under it.
 */
public class MediaPlayingDispatcherDefaultImpl
        implements MediaPlayingDispatcher, Lifecycle {

    /**
     * RESTING until MEDIA_START, PLAYING_CLIP until MEDIA_END or RELEASE_END; timer ticks fire
     * only in PLAYING_CLIP.
     */
    public enum State {
        RESTING, PLAYING_CLIP
    }

    private final List<HandlerRegistration> handlerRegistrations = new ArrayList<HandlerRegistration>();
    private final CanFireEvents canFireCustomerEvents;
    private State state = State.RESTING;
    private Clip currentClip;
    private Playlist currentPlaylist;
    /**
     * -1 means no position seen yet in this clip, so the first real position a timer tick reads
     * always counts as changed.
     */
    private int lastPlayerStateCurrentPosition = -1;
    /**
     * True from START_SEEK until POST_FINISH_SEEK or RELEASE_START; while true, non-ad events are
     * dropped.
     */
    private volatile boolean seeking = false;
    /**
     * Player-state metrics supply the positions for the state and timer paths, while the
     * video-kernel metrics decide whether content is really playing; both feed TimeInfoUtil.
     */
    private final HasPlaybackMetrics playerStatePlaybackMetrics;
    private final HasPlaybackMetrics videoKernelPlaybackMetrics;

    // Time of the last fired media playing event, used to throttle firing
    private long lastMediaPlayingTime = 0;

    @Inject
    public MediaPlayingDispatcherDefaultImpl(
            @Named("CanFireCustomerEvents") CanFireEvents canFireCustomerEvents,
            MediaPlayingTimer mediaPlayingTimer,
            @Named("playerStatePlaybackMetrics") final HasPlaybackMetrics playerStatePlaybackMetrics,
            @Named("videoKernelPlaybackMetrics") final HasPlaybackMetrics videoKernelPlaybackMetrics,
            final PlayerState playerState,
            SeekHandler seekHandler,
            HasPlaybackStatusHandler hasPlaybackStatusHandler) {

        this.canFireCustomerEvents = canFireCustomerEvents;
        this.playerStatePlaybackMetrics = playerStatePlaybackMetrics;
        this.videoKernelPlaybackMetrics = videoKernelPlaybackMetrics;

        handlerRegistrations.add(playerState.getPlayerStateStatusTimelineHandler().addValueChangeHandler(new ValueChangeHandler<PlayerStateStatusTimeline>() {
            @Override
            public void onValueChange(ValueChangeEvent<PlayerStateStatusTimeline> event) {
                playerState(event.getValue());
            }
        }));
        // The timer's status value is ignored; every status change is treated as one tick.
        handlerRegistrations.add(mediaPlayingTimer.getStatusChangeHandler().addValueChangeHandler(new ValueChangeHandler<MediaPlayingTimerStatus>() {
            @Override
            public void onValueChange(ValueChangeEvent<MediaPlayingTimerStatus> event) {
                timerStatusChangeHandler();
            }
        }));

        handlerRegistrations.add(seekHandler.getStateChangeHandlers().addValueChangeHandler(new ValueChangeHandler<SeekStateChange>() {
            @Override
            public void onValueChange(ValueChangeEvent<SeekStateChange> event) {
                // Only START_SEEK and POST_FINISH_SEEK are handled; any other seek state changes
                // nothing.
                switch (event.getValue().getState()) {
                    case START_SEEK: {
                        seeking = true;
                        break;
                    }
                    case POST_FINISH_SEEK: {
                        seeking = false;

                        // The seek's end aggregate time is narrowed to int to match the position
                        // parameter of fireMediaPlayingEvent.
                        Long position = new Long(event.getValue().getSeekInfo().getEnd().getCurrentTimeAggregate());

                        // The flag is cleared first so the seeking check does not drop this event,
                        // but the 208 ms throttle can still drop it.
                        fireMediaPlayingEvent(position.intValue());
                        break;
                    }
                }
            }
        }));

    }

    /**
     * All three firing paths end here, and each one relies on currentClip already having been set
     * by a MEDIA_START.
     */
    private synchronized void fireMediaPlayingEvent(int position) {

        // Fire at most once every 208 ms
        if (System.currentTimeMillis() - lastMediaPlayingTime < 208) {
            return;
        }

        // While seeking within content, events are held back; the event is
        // fired again once the seek has finished.
        if (seeking && !currentClip.isAd()) {
            return;
        }

        // Content that the video kernel is not actually playing fires no event
        if (!currentClip.isAd() && !videoKernelPlaybackMetrics.getPlaybackMetrics().isPlaying()) {
            return;
        }

        // Stamped only after every check passes, so calls that were suppressed do not restart the
        // throttle window.
        lastMediaPlayingTime = System.currentTimeMillis();

        TimeInfo timeInfo = new TimeInfoUtil(playerStatePlaybackMetrics, videoKernelPlaybackMetrics, currentClip, currentPlaylist, position).getTimeInfo();

        Debug.get().debug("MediaPlayingDispatcherDefaultImpl"
                + ", firing MediaPlayingEvent"
                + " in state " + state
                + ", current position: " + timeInfo.getCurrentTime() + " "
                + timeInfo.getCurrentTimeAggregate() + " "
                + timeInfo.getDuration() + " "
                + timeInfo.getDurationAggregate() + ", percent: " + timeInfo.getPercentComplete());

        canFireCustomerEvents.fireEvent(new MediaPlayingEvent(timeInfo));

    }

    private synchronized void playerState(PlayerStateStatusTimeline stateTimeline) {

        // States other than the five listed leave the dispatcher unchanged.
        switch (stateTimeline.getState()) {
            case RELEASE_START: {
                // Clear any seek still marked as in progress
                seeking = false;
                break;
            }
            case MEDIA_START: {
                // Clip and playlist are stored before firing, because fireMediaPlayingEvent and
                // TimeInfoUtil read them.
                state = State.PLAYING_CLIP;
                currentClip = stateTimeline.getClip();
                currentPlaylist = stateTimeline.getPlaylist();

                // Gives customers an event at clip start, subject to the same throttle as every
                // other path.
                fireMediaPlayingEvent(playerStatePlaybackMetrics.getPlaybackMetrics().getCurrentPosition());


                break;
            }
            case MEDIA_PLAYING: {

                fireMediaPlayingEvent(playerStatePlaybackMetrics.getPlaybackMetrics().getCurrentPosition());

                break;
            }
            case RELEASE_END:
            case MEDIA_END: {

                // Reset the last position so the next reported position is
                // never skipped as unchanged.
                state = State.RESTING;
                lastPlayerStateCurrentPosition = -1;

                break;
            }
        }
    }

    private synchronized void timerStatusChangeHandler() {

        switch (state) {
            case PLAYING_CLIP: {

                int currentPosition = playerStatePlaybackMetrics.getPlaybackMetrics().getCurrentPosition();
                // Example: ticks reading 5000 then 5000 fire once, since the second matches the
                // last position; a -1 reading fires only when the stream is live and playing,
                // which fires on every tick.
                if ((currentPosition != -1 && currentPosition != lastPlayerStateCurrentPosition)
                        // In this case we are currently Playing a live stream
                        // so we need to poke for the current position.
                        || (playerStatePlaybackMetrics.getPlaybackMetrics().isLive() && playerStatePlaybackMetrics.getPlaybackMetrics().isPlaying())) {

                    fireMediaPlayingEvent(currentPosition);
                }

                // Stored whether the event fired or was dropped, so a throttled tick followed by
                // an unchanged position produces no retry.
                lastPlayerStateCurrentPosition = currentPosition;

                break;
            }
        }
    }

    @Override
    public synchronized void destroy() {
        // Removing each entry as it is detached leaves the list empty, so a second destroy call
        // detaches nothing.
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
    public void onPause() {}

    @Override
    public void onResume() {}
}
