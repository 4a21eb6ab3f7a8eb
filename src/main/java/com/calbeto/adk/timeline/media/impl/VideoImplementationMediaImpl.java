/*
 * Plays one timeline item on a video resource obtained from a provider and turns player callbacks
 * and monitor ticks into MediaStatus events for the base media's listeners. The constructor
 * subscribes to the resource's error, completion, prepared and buffering events. start and seek
 * then run a MediaMonitor that polls the player through a HasCurrentPosition adapter and reports
 * back through monitorStatusHandler. Callers see item-relative positions, so the location offset
 * is added before calling the resource and subtracted from what it reports. Flags such as playing,
 * pausing, buffering, seeking and started are shared between the callbacks and the public methods,
 * and destroy removes every registration and drops the resource.
 */
package com.calbeto.adk.timeline.media.impl;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.timeline.data.Location;
import com.calbeto.adk.timeline.data.MediaType;
import com.calbeto.adk.timeline.data.PatternFactors;
import com.calbeto.adk.timeline.media.api.Media;
import com.calbeto.adk.timeline.media.api.MediaMonitor;
import com.calbeto.adk.timeline.media.api.MediaStatus;
import com.calbeto.adk.timeline.media.api.Resource;
import com.calbeto.adk.timeline.media.api.StreamInfo;
import com.calbeto.adk.timeline.media.api.VideoImplementationResource;
import com.calbeto.adk.timeline.media.api.VideoImplementationResourceProvider;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.playback.api.data.PlaybackBufferingUpdate;
import com.calbeto.pdk.playback.api.data.PlaybackCompletion;
import com.calbeto.pdk.playback.api.data.PlaybackError;
import com.calbeto.pdk.playback.api.data.PlaybackPrepared;
import com.calbeto.util.log.debug.Debug;

import java.util.ArrayList;
import java.util.List;

public class VideoImplementationMediaImpl extends MediaAbstract implements Media, Lifecycle{

    @Override
    public void onPause(){}

    @Override
    public void onResume(){}

    /**
     * One-shot helper for loadAndStart that subscribes to the prepared event before calling load,
     * so the first prepared event seen by this instance calls start once.
     */
    private class LoadAndStart {
        private boolean done = false;
        /**
         * The handler is registered before load so a prepared event raised by loadMedia is not
         * missed. The registration is only removed in destroy, so the done flag is what keeps
         * later prepared events from calling start again.
         */
        private HandlerRegistration execute(final int offset){
            HandlerRegistration handlerRegistration = resource.asPlaybackStatusHandler().getOnPreparedHandler().addValueChangeHandler(new ValueChangeHandler<PlaybackPrepared>() {
                @Override
                public void onValueChange(ValueChangeEvent<PlaybackPrepared> event) {
                    if(done){
                        return;
                    }
                    done = true;
                    start();
                }
            });
            load(offset);
            return handlerRegistration;
        }
    }

    /**
     * Placeholder so startRegistration can be stopped without a null check when no monitor run is
     * active.
     */
    private static class StartRegistrationNoOp implements MediaMonitor.StartRegistration {
        @Override
        public void stop() {
        }
    }

    private final List<HandlerRegistration> handlerRegistrations = new ArrayList<HandlerRegistration>();
    private final MediaMonitor mediaMonitor;
    private final MediaMonitor.StartRegistration startRegistrationNoOp = new StartRegistrationNoOp();
    /**
     * Current monitor run; reset to the no-op after each stop and set to null only by destroy.
     * unload checks for null before stopping it.
     */
    private MediaMonitor.StartRegistration startRegistration = startRegistrationNoOp;
    /**
     * Item length relative to the location offset; Integer.MAX_VALUE - 1 marks an unknown
     * duration, and getDuration then asks the player instead.
     */
    private final int duration;
    private VideoImplementationResource resource;
    /**
     * Checked by monitorStatusHandler so callbacks arriving after destroy fire no events.
     */
    boolean destroyed= false;
    /**
     * Set by startMonitor and cleared by complete, unload and the END paths in
     * monitorStatusHandler; stop leaves it set. The error handlers and pause/unpause act only
     * while it is true.
     */
    private boolean playing = false;
    /**
     * Requested pause, kept across loads so start, seek and ad playback come up paused.
     */
    private boolean pausing;
    /**
     * Mirrors the player's buffering updates and is forced true by seek; while true, PLAYING ticks
     * are not forwarded.
     */
    private boolean buffering;
    private boolean seeking = false;
    private boolean started = false;
    /**
     * While seeking, getCurrentPosition returns this requested item-relative offset instead of the
     * player position; -1 means no seek is pending.
     */
    private int seekingPositionCache = -1;

    /**
     * One handler shared by every monitor run, so seek can pass a new position to a run already in
     * progress.
     */
    private final MediaMonitor.SeekHandler mediaMonitorSeekHandler = new MediaMonitor.SeekHandler();

    /**
     * Item-relative offset from the last load call, which start passes to the monitor as the start
     * position. It is stored before validation, so a rejected value is still kept.
     */
    private int offset = 0;


    /**
     * Construct a video implementation media object.
     *
     * @param location Media location.
     * @param mediaType Type of <code>Media</code> object.
     * @param patternFactors Pattern factors of this item.
     * @param duration Length of the timeline item.
     * @param streamInfo Detailed information about the stream type and media for this item.
     * @param resourceProvider Provider of the resource.
     * @param dropLoadAndStartAhead Passed through to the base media.
     * @param hasPlaybackStatusHandler Source of player status events for the media monitor.
     */
    public VideoImplementationMediaImpl(Location location, MediaType mediaType, PatternFactors patternFactors, int duration, StreamInfo streamInfo,
                                        VideoImplementationResourceProvider resourceProvider, boolean dropLoadAndStartAhead,
                                        HasPlaybackStatusHandler hasPlaybackStatusHandler) {
        // Builds a default monitor from the player's status source; the package constructor
        // accepts any MediaMonitor.
        this(
                location, mediaType, patternFactors, duration, streamInfo, resourceProvider,
                new MediaMonitorDefaultImpl(hasPlaybackStatusHandler), dropLoadAndStartAhead
        );
    }

    /**
     * Acts only while playing and only stops the monitor run; playing stays true and the player is
     * neither paused nor unloaded. fireStop tells stop, which fires STOP, from silentStop.
     */
    private void internalStop(boolean fireStop) {
        if(playing){
            startRegistration.stop();
            startRegistration = startRegistrationNoOp;

            if(fireStop) {
                mediaStatusHandler.fireEvent(new ValueChangeEvent<MediaStatus>(new MediaStatus(MediaStatus.Status.STOP, this)));
            }
        }
    }

    /**
     * Ends the monitor run if playing and fires ERROR with the player's what and extra codes in
     * every case.
     */
    private void monitorErrorHandler(int what, int extra) {
        if(playing){
            startRegistration.stop();
            startRegistration = startRegistrationNoOp;
        }
        mediaStatusHandler.fireEvent(new ValueChangeEvent<MediaStatus>(new MediaStatus(MediaStatus.Status.ERROR, this, what, extra)));
    }

    private void monitorStatusHandler(MediaMonitor.Status status) {
        if(destroyed){
            return;
        }
        switch (status) {
            case PREPARED:
                mediaStatusHandler.fireEvent(new ValueChangeEvent<MediaStatus>(new MediaStatus(MediaStatus.Status.PREPARED, this)));
                break;
            case START:
                mediaStatusHandler.fireEvent(new ValueChangeEvent<MediaStatus>(new MediaStatus(MediaStatus.Status.START, this)));
                break;
            case HEARTBEAT:
                mediaStatusHandler.fireEvent(new ValueChangeEvent<MediaStatus>(new MediaStatus(MediaStatus.Status.HEARTBEAT, this)));
                break;
            case LIVE_SWITCH:
                // Moves the DVR position to 0, the largest value seek accepts for DVR, before
                // listeners are told.
                resource.asLiveMediaPlayerControl().dvrSeekTo(0);
                mediaStatusHandler.fireEvent(new ValueChangeEvent<MediaStatus>(new MediaStatus(MediaStatus.Status.LIVE_SWITCH, this)));
                break;
            case PLAYING:
                // Example: with location offset 5000, seek(2000) caches 2000. A tick at player
                // position 7100 gives 2100 > 2000 and clears seeking, while 6900 gives 1900 and
                // keeps reporting 2000.
                if (resource.asMediaPlayerControl().getCurrentPosition() - location.getOffset() > seekingPositionCache) {
                    seeking = false;
                }
                started = true;
                // PLAYING is held back while buffering, so listeners see it only after a buffering
                // update clears the flag.
                if(!buffering){
                    mediaStatusHandler.fireEvent(new ValueChangeEvent<MediaStatus>(new MediaStatus(MediaStatus.Status.PLAYING, this)));
                }
                break;
            case STALLING:
                if (resource.asMediaPlayerControl().getCurrentPosition() - location.getOffset() > seekingPositionCache) {
                    seeking = false;
                }
                started = true;
                mediaStatusHandler.fireEvent(new ValueChangeEvent<MediaStatus>(new MediaStatus(MediaStatus.Status.STALLING, this)));
                break;
            case BEHIND_LIVE_WINDOW_ERROR:
                // Reached for player error code 8. While playing it fires ERROR(8, -1) and then
                // END once, since playing is cleared.
                if (playing) {
                    monitorErrorHandler(8, -1);
                    playing = false;
                    mediaStatusHandler.fireEvent(new ValueChangeEvent<MediaStatus>(new MediaStatus(MediaStatus.Status.END, this)));
                }
                break;
            case COMPLETE:
                // END requires started, which only a PLAYING or STALLING tick sets, so a
                // completion before playback was observed is ignored.
                if (playing && started) {
                    playing = false;
                    started = false;
                    mediaStatusHandler.fireEvent(new ValueChangeEvent<MediaStatus>(new MediaStatus(MediaStatus.Status.END, this)));
                }
                break;
            case DURATION_ADJUST:
                mediaStatusHandler.fireEvent(new ValueChangeEvent<MediaStatus>(new MediaStatus(MediaStatus.Status.DURATION_ADJUST, this)));
                break;
            default:
                break;
        }
    }

    /**
     * Marks playing and starts a fresh monitor run after stopping any previous one. Ads are
     * started on the player here unless paused, and LOAD is fired only for a normal start, not
     * when seek starts the monitor. The end position is in player time: duration 30000 with
     * location offset 5000 gives 35000. The unknown marker is passed unchanged, which also keeps
     * the sum from overflowing int.
     */
    private void startMonitor(int startPosition, boolean isSeeking) {
        playing = true;
        if (mediaType == MediaType.AD && !pausing) {
            resource.asMediaPlayerControl().start();
        }
        if (!isSeeking) {
            mediaStatusHandler.fireEvent(new ValueChangeEvent<MediaStatus>(new MediaStatus(MediaStatus.Status.LOAD, this)));
        }
        startRegistration.stop();
        startRegistration = mediaMonitor.start(
            new MediaMonitor.HasCurrentPosition() {
                @Override
                public int getCurrentPosition() {
                    // The adapter reads the player on each poll; the null checks make position,
                    // duration and isLive report -1 or false once destroy has cleared the
                    // resource.
                    return null != resource ? resource.asMediaPlayerControl().getCurrentPosition() : -1;
                }
                @Override
                public int getDuration() {
                    return null != resource ? resource.asMediaPlayerControl().getDuration() : -1;
                }
                @Override
                public int getLiveCurrentPosition() {
                    return (int)resource.asLiveMediaPlayerControl().getLiveCurrentPosition();
                }
                @Override
                public boolean isBuffering() {
                    return buffering;
                }
                @Override
                public boolean isLive() {
                    if(null != resource) {
                        return resource.asLiveMediaPlayerControl().isLive();
                    }
                    return Boolean.FALSE;
                }
                @Override
                public boolean isPausing() {
                    return pausing;
                }
        },
        new MediaMonitor.HasMonitorHandler() {
            @Override
            public void handler(MediaMonitor.Status status) {
                monitorStatusHandler(status);
            }
        },
        mediaMonitorSeekHandler,
        location.getOffset(),
        startPosition,
        duration == Integer.MAX_VALUE - 1 ? Integer.MAX_VALUE - 1 : duration + location.getOffset(),
        isLive()
        );
        Debug.get().log(VideoImplementationMediaImpl.class.getSimpleName() + ", started media timer for guid: " + getLocation().getGuid());
    }

    /**
     * Ends playback on request: stops the monitor, pauses the player rather than unloading it, and
     * fires END.
     */
    @Override
    public void complete() {
        playing = false;
        startRegistration.stop();
        startRegistration = startRegistrationNoOp;
        resource.asMediaPlayerControl().pause();
        mediaStatusHandler.fireEvent(new ValueChangeEvent<MediaStatus>(new MediaStatus(MediaStatus.Status.END, this)));
    }

    /**
     * Unloads and releases the resource, leaves resource and startRegistration null, and sets
     * destroyed so later monitor callbacks are ignored.
     */
    @Override
    public void destroy() {
        destroyed = true;
        startRegistration.stop();
        startRegistration = null;
        if (resource != null) {
            resource.unload();
            resource.release();
        }
        resource = null;
        // Removes each handler registered here, including the error handler and the LoadAndStart
        // ones.
        while (!handlerRegistrations.isEmpty()){
            handlerRegistrations.remove(0).removeHandler();
        }
        mediaMonitor.destroy();
    }

    /**
     * Returns the item-relative position clamped to -1..duration-1. With offset 5000 and duration
     * 30000, a player at 4000 gives -1 and a player at 40000 gives 29999. While seeking, the
     * requested offset is returned unchanged.
     */
    @Override
    public int getCurrentPosition() {
        if(seeking){
            return seekingPositionCache;
        }
        if (resource == null) {
            return -1;
        }
        int currentPosition = resource.asMediaPlayerControl().getCurrentPosition() - location.getOffset();
        if(currentPosition < 0){
            currentPosition = -1;
        }
        if(currentPosition >= duration){
            currentPosition = duration - 1;
        }
        return currentPosition;
    }

    /**
     * Returns a known duration directly; otherwise it asks the player and maps the player's -1
     * back to the unknown marker.
     */
    @Override
    public int getDuration() {
        if(duration != Integer.MAX_VALUE - 1) {
            return duration;
        }
        int actual = resource.asMediaPlayerControl().getDuration();
        return actual != -1 ? actual : Integer.MAX_VALUE -1;
    }

    @Override
    public Resource getResource() {
        return this.resource;
    }

    @Override
    public boolean isDurationKnown() {
        return duration != Integer.MAX_VALUE - 1;
    }

    /**
     * Validates the offset against 0..duration-1 and converts it to player time; for example,
     * offset 1000 at location offset 5000 loads at 6000. Loading does not start the monitor; start
     * or seek does that.
     */
    @Override
    public void load(int offset) throws IllegalArgumentException {
        this.offset = offset;
        if (offset < 0 || offset >= duration) {
            throw new IllegalArgumentException("offset " + offset + " is out of range");
        }
        Debug.get().log(VideoImplementationMediaImpl.class.getSimpleName() + ", loading media guid: " + getLocation().getGuid() + ", islive: " + this.isLive());
        // Reassigns the parameter, not this.offset, so start still gets the item-relative value. A
        // live stream is loaded at Integer.MAX_VALUE instead.
        offset = isLive() ? Integer.MAX_VALUE : offset + location.getOffset();
        resource.loadMedia(streamInfo.getUrl(), offset, streamInfo.getMime());
    }

    @Override
    public void loadAndStart(final int offset) throws IllegalArgumentException {
        // Each call adds another one-shot prepared handler that stays registered until destroy.
        handlerRegistrations.add(new LoadAndStart().execute(offset));
    }

    @Override
    public void pause() {
        // The flag is always set so a later start or seek comes up paused; the player is paused
        // now only if playing.
        pausing = true;
        if (playing) {
            resource.asMediaPlayerControl().pause();
        }
    }

    /**
     * Releases the resource but keeps the reference, unlike destroy.
     */
    @Override
    public void release() {
        if (resource != null) {
            resource.release();
        }
    }

    /**
     * Marks buffering before validation, so it stays true even when the offset is rejected. For a
     * live stream with a bounded buffer, offsets must be zero or below; otherwise they must lie in
     * 0..duration-1.
     */
    @Override
    public void seek(int offset) throws IllegalArgumentException {
        buffering = true;
        boolean isDvrHighAvail = resource.asLiveMediaPlayerControl().isLive() &&
                resource.asLiveMediaPlayerControl().getBufferDuration() != Integer.MAX_VALUE;

        if (!isDvrHighAvail && (offset < 0 || offset >= duration)) {
            throw new IllegalArgumentException("position " + offset + " is out of range");
        } else if (isDvrHighAvail && offset > 0) {
            throw new IllegalArgumentException("dvr position " + offset + " is greater than zero");
        }
        seeking = true;
        seekingPositionCache = offset;
        // Strict loads use location offset plus target; the paused variant preserves a requested
        // pause.
        if (pausing) {
            resource.loadMediaStrictAndPause(streamInfo.getUrl(), location.getOffset() + offset, streamInfo.getMime());
        } else {
            resource.loadMediaStrict(streamInfo.getUrl(), location.getOffset() + offset, streamInfo.getMime());
        }

        // A seek before start starts the monitor itself without a LOAD event; during playback the
        // running monitor gets the new position.
        if (!playing) {
            startMonitor(offset, true);
        } else {
            mediaMonitorSeekHandler.seek(offset);
        }
    }

    @Override
    public void silentStop() {
        internalStop(false);
    }

    @Override
    public void start() {
        // Starts the player, paused if a pause was requested, then monitors from the last loaded
        // offset and fires LOAD.
        Debug.get().log(VideoImplementationMediaImpl.class.getSimpleName() + ", starting media guid: " + getLocation().getGuid());
        if (pausing) {
            resource.startAndPause();
        } else {
            resource.start();
        }
        startMonitor(offset, false);
    }

    @Override
    public void stop() {
        internalStop(true);
    }

    /**
     * Resets playback, seek state and the monitor run but keeps pausing and buffering; both null
     * checks let it run after destroy.
     */
    @Override
    public void unload() {
        playing = false;
        seeking = false;
        seekingPositionCache = -1;
        if(null != startRegistration) {
            startRegistration.stop();
            startRegistration = startRegistrationNoOp;
        }
        if(null != resource) {
            resource.unload();
        }
    }

    @Override
    public void unpause() {
        // Clears the pause request and resumes the player only if playing.
        pausing = false;
        if (playing) {
            resource.asMediaPlayerControl().start();
        }
    }

    /**
     * Takes the resource from the provider once and registers four player handlers, kept in
     * handlerRegistrations for destroy. Errors are handled only while playing and only when the
     * event URL matches this item's stream, since the default provider hands every item the same
     * resource; code 8 goes through the BEHIND_LIVE_WINDOW_ERROR path.
     */
    VideoImplementationMediaImpl(Location location, MediaType mediaType, PatternFactors patternFactors, int duration, StreamInfo streamInfo,
                                 VideoImplementationResourceProvider resourceProvider, MediaMonitor mediaMonitor, boolean dropLoadAndStartAhead) {
        super(location, mediaType, patternFactors, streamInfo, dropLoadAndStartAhead);
        this.mediaMonitor = mediaMonitor;
        this.duration = duration;
        resource = resourceProvider.get(streamInfo);

        handlerRegistrations.add(resource.asPlaybackStatusHandler().getOnErrorHandler().addValueChangeHandler(new ValueChangeHandler<PlaybackError>() {
            @Override
            public void onValueChange(ValueChangeEvent<PlaybackError> event) {
                if (playing && event.getValue().getUrl().equalsIgnoreCase(streamInfo.getUrl().toString())) {
                    if (event.getValue().getErrorCode() == 8) {
                        monitorStatusHandler(MediaMonitor.Status.BEHIND_LIVE_WINDOW_ERROR);
                    } else {
                        monitorErrorHandler(event.getValue().getErrorCode(), event.getValue().getExtraCode());
                    }
                }
            }
        }));

        handlerRegistrations.add(resource.asPlaybackStatusHandler().getOnCompletionHandler().addValueChangeHandler(new ValueChangeHandler<PlaybackCompletion>() {
            @Override
            public void onValueChange(ValueChangeEvent<PlaybackCompletion> event) {
                monitorStatusHandler(MediaMonitor.Status.COMPLETE);
            }
        }));

        handlerRegistrations.add(resource.asPlaybackStatusHandler().getOnPreparedHandler().addValueChangeHandler(new ValueChangeHandler<PlaybackPrepared>() {
            @Override
            public void onValueChange(ValueChangeEvent<PlaybackPrepared> event) {
                monitorStatusHandler(MediaMonitor.Status.PREPARED);
            }
        }));

        handlerRegistrations.add(resource.asPlaybackStatusHandler().getOnBufferingUpdateHandler().addValueChangeHandler(new ValueChangeHandler<PlaybackBufferingUpdate>() {
            @Override
            public void onValueChange(ValueChangeEvent<PlaybackBufferingUpdate> event) {
                // Only the flag is updated; monitorStatusHandler and the monitor's isBuffering
                // read it.
                buffering = event.getValue().isBuffering();
            }
        }));
    }

    /**
     * The object serves as its own Lifecycle; onPause and onResume do nothing.
     */
    @Override
    public Lifecycle getLifecycle() {
        return this;
    }
}
