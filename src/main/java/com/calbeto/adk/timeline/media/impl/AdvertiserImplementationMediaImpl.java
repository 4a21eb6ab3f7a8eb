/*
 * Presents an advertiser-implementation resource, obtained from a provider at construction, as a
 * timeline Media. Load, start, seek and pause calls become resource calls, and resource and
 * monitor signals become MediaStatus events on mediaStatusHandler. Playback completion, matching
 * playback errors and the statuses reported by a MediaMonitor that polls the resource's position
 * and duration all pass through monitorStatusHandler. The playing, started and pausing flags
 * decide which events fire. A monitor registration is held while monitoring, and destroy stops it,
 * frees the resource and removes every handler registration.
 */
package com.calbeto.adk.timeline.media.impl;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.timeline.data.Location;
import com.calbeto.adk.timeline.data.MediaType;
import com.calbeto.adk.timeline.data.PatternFactors;
import com.calbeto.adk.timeline.media.api.AdvertiserImplementationResource;
import com.calbeto.adk.timeline.media.api.AdvertiserImplementationResourceProvider;
import com.calbeto.adk.timeline.media.api.Media;
import com.calbeto.adk.timeline.media.api.MediaMonitor;
import com.calbeto.adk.timeline.media.api.MediaStatus;
import com.calbeto.adk.timeline.media.api.Resource;
import com.calbeto.adk.timeline.media.api.StreamInfo;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.playback.api.data.PlaybackCompletion;
import com.calbeto.pdk.playback.api.data.PlaybackError;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.util.log.debug.Debug;

import java.util.ArrayList;
import java.util.List;

public class AdvertiserImplementationMediaImpl extends MediaAbstract implements Media, Lifecycle {

    /**
     * Registrations on the resource's completion and error handlers, kept so destroy can remove
     * them and the resource no longer calls back into this media.
     */
    private final List<HandlerRegistration> handlerRegistrations = new ArrayList<HandlerRegistration>();

    /**
     * Sentinel that lets stop() be called on startRegistration at any time without a null check.
     */
    private final MediaMonitor.StartRegistration startRegistrationNoOp = new StartRegistrationNoOp();
    private MediaMonitor.StartRegistration startRegistration = startRegistrationNoOp;

    private final Clip clip;
    private final MediaMonitor mediaMonitor;
    private AdvertiserImplementationResource resource;

    /**
     * Once true, monitorStatusHandler drops every status, so late callbacks fire no events.
     */
    private boolean destroyed = false;
    private boolean playing = false;
    /**
     * Set when the monitor reports PLAYING or STALLING, and required, together with playing,
     * before a COMPLETE becomes END.
     */
    private boolean started = false;
    /**
     * Pause intent that is kept while not playing, so the next start or seek uses the paused
     * variant of the resource call.
     */
    private boolean pausing;
    /**
     * Passed to the monitor on each start and reused to report seeks while a monitor is running.
     */
    private final MediaMonitor.SeekHandler mediaMonitorSeekHandler = new MediaMonitor.SeekHandler();
    /**
     * Last offset given to load; start passes it to the monitor as the initial seek.
     */
    private int offset = 0;


    /**
     * Builds a MediaMonitorDefaultImpl from hasPlaybackStatusHandler and forwards keepStream as
     * the last constructor argument.
     */
    public AdvertiserImplementationMediaImpl(Clip clip,
                                 Location location,
                                 MediaType mediaType,
                                 PatternFactors patternFactors,
                                 StreamInfo streamInfo,
                                 AdvertiserImplementationResourceProvider advertiserImplementationResourceProvider,
                                 boolean keepStream,
                                 HasPlaybackStatusHandler hasPlaybackStatusHandler
                                 ) {
        this(clip, location, mediaType, patternFactors, streamInfo, advertiserImplementationResourceProvider, new MediaMonitorDefaultImpl(hasPlaybackStatusHandler), keepStream);
    }

    public AdvertiserImplementationMediaImpl(Clip clip,
                                 Location location,
                                 MediaType mediaType,
                                 PatternFactors patternFactors,
                                 StreamInfo streamInfo,
                                 AdvertiserImplementationResourceProvider resourceProvider,
                                 MediaMonitor mediaMonitor,
                                 boolean freeStream) {

        super(location, mediaType, patternFactors, streamInfo, freeStream);
        this.clip = clip;

        this.mediaMonitor = mediaMonitor;

        // The default provider returns one cached resource per stream URL, so several media
        // objects may hold the same resource.
        this.resource = resourceProvider.get(streamInfo, location);

        this.handlerRegistrations.add(this.resource.asPlaybackStatusHandler().getOnCompletionHandler().addValueChangeHandler(new ValueChangeHandler<PlaybackCompletion>() {
            @Override
            public void onValueChange(ValueChangeEvent<PlaybackCompletion> valueChangeEvent) {
                monitorStatusHandler(MediaMonitor.Status.COMPLETE);
            }
        }));

        this.handlerRegistrations.add(this.resource.asPlaybackStatusHandler().getOnErrorHandler().addValueChangeHandler(new ValueChangeHandler<PlaybackError>() {
            @Override
            public void onValueChange(ValueChangeEvent<PlaybackError> playbackErrorValueChangeEvent) {
                // Only errors whose URL equals the name of MediaType.AD, ignoring case, become
                // ERROR; all others are ignored.
                if (playbackErrorValueChangeEvent.getValue().getUrl().equalsIgnoreCase(MediaType.AD.name())) {
                    monitorStatusHandler(MediaMonitor.Status.ERROR);
                }
            }
        }));
    }

    /**
     * Replacing the registration with the no-op makes later stops harmless; sendEvent separates
     * stop from silentStop, and neither clears playing.
     */
    private void internalStop(boolean sendEvent){
        startRegistration.stop();
        startRegistration = startRegistrationNoOp;
        if (sendEvent) {
            mediaStatusHandler.fireEvent(new ValueChangeEvent<MediaStatus>(new MediaStatus(MediaStatus.Status.STOP, this)));
        }
    }

    private void monitorStatusHandler(MediaMonitor.Status status) {
        if (destroyed){
            return;
        }
        switch (status) {
        case START :
                mediaStatusHandler.fireEvent(new ValueChangeEvent<MediaStatus>(new MediaStatus(MediaStatus.Status.START, this)));
            break;
        case PLAYING:
            started = true;
            mediaStatusHandler.fireEvent(new ValueChangeEvent<MediaStatus>(new MediaStatus(MediaStatus.Status.PLAYING, this)));
            break;
        case STALLING:
            started = true;
            mediaStatusHandler.fireEvent(new ValueChangeEvent<MediaStatus>(new MediaStatus(MediaStatus.Status.STALLING, this)));
            break;
        case DURATION_ADJUST:
            mediaStatusHandler.fireEvent(new ValueChangeEvent<MediaStatus>(new MediaStatus(MediaStatus.Status.DURATION_ADJUST, this)));
            break;
        // Clears both flags so END fires once; if completion arrives before the monitor reported
        // PLAYING or STALLING, started is false, no END fires and playing stays true.
        case COMPLETE:
            if (playing && started) {
                playing = false;
                started = false;
                mediaStatusHandler.fireEvent(new ValueChangeEvent<MediaStatus>(new MediaStatus(MediaStatus.Status.END, this)));
            }
            break;
        case HEARTBEAT :
                mediaStatusHandler.fireEvent(new ValueChangeEvent<MediaStatus>(new MediaStatus(MediaStatus.Status.HEARTBEAT, this)));
            break;
        // ERROR fires only while playing and leaves started as it was.
        case ERROR:
            if (playing) {
                playing = false;
                mediaStatusHandler.fireEvent(new ValueChangeEvent<MediaStatus>(new MediaStatus(MediaStatus.Status.ERROR, this)));
            }
            break;
        default:
            break;
        }
    }

    /**
     * Returns at once unless playing is set, so callers must set playing first; noStart is true
     * for seek, which skips the LOAD event.
     */
    private void startMonitor(int seek, boolean noStart) {
        if (!playing){
            return;
        }
        if (!noStart) {
            mediaStatusHandler.fireEvent(new ValueChangeEvent<MediaStatus>(new MediaStatus(MediaStatus.Status.LOAD, this)));
        }
        // Stops any earlier registration so only one monitor polls this media at a time.
        startRegistration.stop();
        startRegistration = this.mediaMonitor.start(new MediaMonitor.HasCurrentPosition() {
            @Override
            public int getCurrentPosition() {
                // Reports -1 once destroy has set resource to null, or when the resource has no
                // player control.
                return (resource != null && resource.asMediaPlayerControl() != null) ? resource.asMediaPlayerControl().getCurrentPosition() : -1;
            }

            @Override
            public int getDuration() {
                return (resource != null && resource.asMediaPlayerControl() != null) ? resource.asMediaPlayerControl().getDuration() : -1;
            }

            @Override
            public boolean isPausing() {
                return pausing;
            }

            @Override
            public int getLiveCurrentPosition() {
                return 0;
            }

            @Override
            public boolean isLive() {
                return false;
            }

            @Override
            public boolean isBuffering() {
                return false;
            }
        }, new MediaMonitor.HasMonitorHandler() {

            @Override
            public void handler(MediaMonitor.Status status) {
                monitorStatusHandler(status);
            }
        }, this.mediaMonitorSeekHandler, 0, seek, -1, false);
    }

    private static class StartRegistrationNoOp implements MediaMonitor.StartRegistration {

        @Override
        public void stop() {
        }
    }

    /**
     * Fires END without checking started, unlike the COMPLETE path, and leaves started unchanged.
     */
    @Override
    public void complete() {
        playing = false;
        startRegistration.stop();
        startRegistration = startRegistrationNoOp;
        mediaStatusHandler.fireEvent(new ValueChangeEvent<MediaStatus>(new MediaStatus(MediaStatus.Status.END, this)));
    }

    @Override
    public void destroy() {
        // Set first so statuses raised during teardown are dropped.
        destroyed = true;
        startRegistration.stop();
        if (resource != null){
            resource.unload();
            resource.release();
        }
        resource = null;
        // Removes from the front until empty, calling removeHandler on each registration.
        while (!handlerRegistrations.isEmpty()) {
            handlerRegistrations.remove(0).removeHandler();
        }
        mediaMonitor.destroy();
    }

    /**
     * Needs a resource, so it must not be called after destroy.
     */
    @Override
    public int getCurrentPosition() {
        return resource.asMediaPlayerControl().getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return resource.asMediaPlayerControl().getDuration();
    }

    @Override
    public Resource getResource() {
        return resource;
    }

    /**
     * False only when the player control reports exactly Integer.MAX_VALUE - 1.
     */
    @Override
    public boolean isDurationKnown() {
        return resource.asMediaPlayerControl().getDuration() != Integer.MAX_VALUE - 1;
    }

    /**
     * Loads at the location's offset plus this offset, so a location offset of 30000 and offset
     * 5000 loads at 35000; the offset is stored before the range check.
     */
    @Override
    public void load(int offset) throws IllegalArgumentException {
        this.offset = offset;
        Debug.get().log(AdvertiserImplementationMediaImpl.class.getSimpleName() + ", load: " + getLocation().getGuid());
        if (offset >= 0) {
            resource.load(clip, location.getOffset() + offset);
        } else {
            throw new IllegalArgumentException("offset "+offset +" is out of range");
        }
    }

    /**
     * If load throws, start is never reached.
     */
    @Override
    public void loadAndStart(int offset) {
        load(offset);
        start();
    }

    @Override
    public void pause() {
        // Recorded even when not playing; the player is paused only while playing.
        pausing = true;
        if (playing) {
            resource.asMediaPlayerControl().pause();
        }
    }

    @Override
    public void release() {
        if (resource != null){
            this.resource.release();
        }
    }

    /**
     * Position is again location offset plus offset; if not playing, this marks the media as
     * playing and starts a monitor at offset without LOAD, otherwise the running monitor is told
     * of the seek.
     */
    @Override
    public void seek(int offset) throws IllegalArgumentException {
        Debug.get().log(AdvertiserImplementationMediaImpl.class.getSimpleName() + ", seek guid: " + getLocation().getGuid());
        if (pausing) {
            resource.seekAndPause(clip, location.getOffset() + offset);
        } else {
            resource.seek(clip, location.getOffset() + offset);
        }
        if (!playing) {
            playing = true;
            startMonitor(offset, true);
        }
        else {
            this.mediaMonitorSeekHandler.seek(offset);
        }
    }

    @Override
    public void silentStop() {
        internalStop(false);
    }

    @Override
    public void start() {
        Debug.get().log(AdvertiserImplementationMediaImpl.class.getSimpleName() + ", start guid: " + getLocation().getGuid());
        // Must be set before startMonitor, which does nothing unless playing.
        playing = true;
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
     * Stops monitoring and clears playing without firing any event, keeping the resource for a
     * later load.
     */
    @Override
    public void unload() {
        playing = false;
        startRegistration.stop();
        startRegistration = startRegistrationNoOp;
        if (resource != null) {
            resource.unload();
        }
    }

    @Override
    public void unpause() {
        // Clears the pause intent even when not playing; the player control resumes only while
        // playing.
        pausing = false;
        if (playing) {
            resource.asMediaPlayerControl().start();
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return this;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }
}
