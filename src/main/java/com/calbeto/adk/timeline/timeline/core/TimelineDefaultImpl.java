/*
 * Plays a list of media as one timeline. It feeds loaded or appended media into the MediaPlayer,
 * Tracks and ViewStore, and it reacts to media status changes and to seek and start/pause requests
 * from views. Every step is reported as a TimelineEvent. Tracks decides the current and next
 * locations, MediaPlayer turns them into playback, and ViewStore is told which media is current.
 * load, append, cancel and every handler callback are posted as runnables to the TimelineThread,
 * so that state changes from tasks on that thread. destroy() runs directly and tears the parts
 * down in order.
 */
package com.calbeto.adk.timeline.timeline.core;

import com.calbeto.adk.lifecycle.HasLifecycle;
import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.timeline.data.Location;
import com.calbeto.adk.timeline.data.MediaType;
import com.calbeto.adk.timeline.media.api.Media;
import com.calbeto.adk.timeline.media.api.MediaStatus;
import com.calbeto.adk.timeline.timeline.api.SeekRequest;
import com.calbeto.adk.timeline.timeline.api.StartRequest;
import com.calbeto.adk.timeline.timeline.api.Timeline;
import com.calbeto.adk.timeline.timeline.api.TimelineEvent;
import com.calbeto.adk.timeline.tracks.api.TrackEntry;
import com.calbeto.adk.timeline.tracks.api.Tracks;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.error.api.PlayerException;
import com.calbeto.pdk.state.api.CanGetTimelineFunctionalView;
import com.calbeto.pdk.state.api.MediaPlayerControlProxy;
import com.calbeto.pdk.state.impl.android.mediaplayerControl.seekCache.PreloadSeekCache;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public class TimelineDefaultImpl implements Timeline, Lifecycle {

    /**
     * Of its two methods, this class calls only submitRunnable.
     */
    public static interface TimelineThread extends HasLifecycle {
        <T> T submitCallableSync(Callable<T> callable);

        void submitRunnable(Runnable runnable);
    }

    private final List<HandlerRegistration> handlerRegistrations = new ArrayList<HandlerRegistration>();
    private final HasValueChangeHandlers<TimelineEvent> timelineEventHandler = new HasValueChangeHandlersTrait<TimelineEvent>();
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Tracks tracks;
    private final TimelineThread timelineThread;
    private final PreloadSeekCache preloadSeekCache;
    private final CanGetTimelineFunctionalView canGetTimelineFunctionalView;
    private final ViewStore viewStore;
    private HasPlayerExceptionListener hasPlayerExceptionListener;

    @Inject
    public TimelineDefaultImpl(Tracks tracks, Timeline.HasViews views, final TimelineThread timelineThread, PreloadSeekCache preloadSeekCache, CanGetTimelineFunctionalView canGetTimelineFunctionalView, HasPlayerExceptionListener playerExceptionListener) {
        this.tracks = tracks;
        this.timelineThread = timelineThread;
        this.preloadSeekCache = preloadSeekCache;
        this.canGetTimelineFunctionalView = canGetTimelineFunctionalView;
        this.viewStore = new ViewStore(views.getViews());
        this.hasPlayerExceptionListener = playerExceptionListener;

        // Status events arrive already filtered to the playing media. They are handled on the
        // timeline thread, not on the thread that fired them.
        handlerRegistrations.add(mediaPlayer.getPlayingMediaStatusHandler().addValueChangeHandler(new ValueChangeHandler<MediaStatus>() {
            @Override
            public void onValueChange(final ValueChangeEvent<MediaStatus> event) {
                timelineThread.submitRunnable(new Runnable() {
                    @Override
                    public void run() {
                        mediaStatusHandler(event.getValue());
                    }
                });
            }
        }));

        handlerRegistrations.add(viewStore.getSeekRequestHandler().addValueChangeHandler(new ValueChangeHandler<SeekRequest>() {
            @Override
            public void onValueChange(final ValueChangeEvent<SeekRequest> event) {
                timelineThread.submitRunnable(new Runnable() {
                    @Override
                    public void run() {
                        viewSeekRequest(event.getValue());
                    }
                });
            }
        }));

        handlerRegistrations.add(viewStore.getStartRequestHandler().addValueChangeHandler(new ValueChangeHandler<StartRequest>() {
            @Override
            public void onValueChange(final ValueChangeEvent<StartRequest> event) {
                timelineThread.submitRunnable(new Runnable() {
                    @Override
                    public void run() {
                        viewStartRequest(event.getValue());
                    }
                });
            }
        }));
    }

    /**
     * Each media is registered with the player, the tracks and the views, in the order passed.
     */
    private void doAppend(Media... medias) {
        for(Media media : medias){
            mediaPlayer.add(media);
            tracks.append(new TrackEntry(media));
            viewStore.append(media);
        }
    }

    private void doLoad(Media... inputMedias) {
        // TIMELINE_START uses the input array directly, so it lists the new media even though the
        // old ones are still held at this point.
        fireTimelineEvent(TimelineEvent.Type.TIMELINE_START, inputMedias);

        // Destroys the previous timeline's media and drops their listener registrations before the
        // new media are added.
        mediaPlayer.reset();

        Media media;
        TrackEntry[] trackEntrys = new TrackEntry[ inputMedias.length ];

        int i = 0;
        for (Media inputMedia : inputMedias) {
            Debug.get().log(TimelineDefaultImpl.class.getSimpleName() + ", loading media " + inputMedia.getLocation() + ", " + inputMedia.getDuration() + ", (" + inputMedia.getMediaType() + ")");
            trackEntrys[ i ] = new TrackEntry(inputMedia);
            mediaPlayer.add(inputMedia);
            i++;
        }

        // An ad in the first position disables the preload seek cache before the cache is
        // consulted below.
        if (inputMedias.length > 0 && inputMedias[0].getMediaType().equals(MediaType.AD)) {
            preloadSeekCache.setEnabled(false);
        }

        // With a cached seek location, playback starts at that position and the cache is cleared
        // afterwards. Otherwise playback starts from the first track.
        if (preloadSeekCache.hasCacheValue()) {
            media = finishLoadFromSeekCache(inputMedias, trackEntrys);
            preloadSeekCache.clear();
        } else {
            media = finishLoadFromStart(trackEntrys);
        }
        // Views receive all media in insertion order, plus the started media, which is null when
        // none could be started.
        viewStore.setAllMedias(mediaPlayer.values(), media);
    }

    /**
     * Returns null for an empty input. Otherwise the content functional view maps the cached seek
     * location onto these media. Tracks are warmed rather than loaded, and playback starts at the
     * sought location with the following one preloaded.
     */
    private Media finishLoadFromSeekCache(Media[] loadedMediaIds, TrackEntry[] trackEntrys) {
        if (loadedMediaIds.length < 1) {
            return null;
        }

        Location location = canGetTimelineFunctionalView.get(MediaPlayerControlProxy.PlayerType.CONTENT).seekTo(loadedMediaIds, loadedMediaIds[ 0 ], preloadSeekCache.getSeekLocation());
        tracks.warm(trackEntrys);
        return mediaPlayer.loadAndStart(tracks.seek(location.getGuid(), location.getOffset()), tracks.showNext());
    }

    private Media finishLoadFromStart(TrackEntry[] trackEntrys) {
        tracks.load(trackEntrys);
        // tracks.load() must run first so that current() and showNext() reflect the new entries.
        return mediaPlayer.loadAndStart(tracks.current(), tracks.showNext());
    }

    private void fireTimelineEvent(final TimelineEvent.Type timelineEventType) {
        // Carries all held media, no current or destination media, zero positions and -1 error
        // codes.
        fireTimelineEvent(timelineEventType, mediaPlayer.values(), null, null, 0, 0, 0, 0, 0, -1, -1);
    }

    /**
     * Runs after END or ERROR: tracks advance and the next location is started. When no media is
     * found for that location, nothing plays and TIMELINE_END is fired.
     */
    private void mediaComplete(Media currentMedia) {
        Media media = mediaPlayer.start(currentMedia, tracks.next(), tracks.showNext());
        viewStore.setCurrentMedia(media);
        if (media == null) {
            fireTimelineEvent(TimelineEvent.Type.TIMELINE_END);
        }
    }

    /**
     * Fires MEDIA_END itself, since DEAD has no event of its own. tracks.died() supplies the next
     * location. After the switch, the dead media is only marked removed in the listener, so its
     * later events are dropped. It stays in the media map and values() while its lifecycle is
     * destroyed.
     */
    private void mediaDied(Media currentMedia) {
        fireTimelineEvent(TimelineEvent.Type.MEDIA_END, currentMedia);
        Media media = mediaPlayer.start(currentMedia, tracks.died(), tracks.showNext());
        viewStore.setDeadMedia(currentMedia, media);
        if (media == null) {
            fireTimelineEvent(TimelineEvent.Type.TIMELINE_END);
        }
        mediaPlayer.remove(currentMedia);
        currentMedia.getLifecycle().destroy();
    }

    private void mediaStatusHandler(MediaStatus value) {
        Debug.get().log(TimelineDefaultImpl.class.getSimpleName() + ", received media status: " + value.getStatus() + " for media guid " + value.getMedia().getLocation().getGuid());
        // Each status maps to one event type. END and ERROR also advance to the next media, and
        // DEAD replaces the dead one. STOP is reported as MEDIA_END without advancing. Any status
        // not listed is ignored.
        switch (value.getStatus()) {
            case LOAD:
                fireTimelineEvent(TimelineEvent.Type.MEDIA_LOAD_START, value.getMedia());
                break;
            case START:
                fireTimelineEvent(TimelineEvent.Type.MEDIA_START, value.getMedia());
                break;
            case PLAYING:
                Debug.get().log(TimelineDefaultImpl.class.getSimpleName() + ", media playing current position: " + value.getMedia().getCurrentPosition());
                fireTimelineEvent(TimelineEvent.Type.MEDIA_PLAYING, value.getMedia());
                break;
            case STALLING:
                fireTimelineEvent(TimelineEvent.Type.MEDIA_STALLING, value.getMedia());
                break;
            case END:
                fireTimelineEvent(TimelineEvent.Type.MEDIA_END, value.getMedia());
                mediaComplete(value.getMedia());
                break;
            case STOP:
                mediaStop(value.getMedia());
                break;
            case ERROR:
                // The status error codes are passed through. Every other event carries -1 for
                // both.
                fireTimelineEvent(TimelineEvent.Type.MEDIA_ERROR, value.getMedia(), value.getErrorCode(), value.getExtraErrorCode());
                mediaComplete(value.getMedia());
                break;
            case DEAD:
                mediaDied(value.getMedia());
                break;
            case HEARTBEAT:
                fireTimelineEvent(TimelineEvent.Type.HEARTBEAT, value.getMedia());
                break;
            case LIVE_SWITCH:
                fireTimelineEvent(TimelineEvent.Type.LIVE_SWITCH, value.getMedia());
                break;
            case DURATION_ADJUST:
                // Views learn of the new duration before event listeners do.
                viewStore.durationChange();
                fireTimelineEvent(TimelineEvent.Type.MEDIA_DURATION_ADJUST, value.getMedia());
                break;
        }
    }

    private void mediaStop(Media media) {
        fireTimelineEvent(TimelineEvent.Type.MEDIA_END, media);
    }

    private void viewSeekRequest(SeekRequest seekRequest) {
        Debug.get().log(TimelineDefaultImpl.class.getSimpleName() + ", view seek request: " + seekRequest.getDestinationPosition());

        // The destination location comes straight from the request. tracks.seek() moves the tracks
        // and returns the focus location used to find the media that is actually played.
        MediaPlayer.SeekStart seekStart = mediaPlayer.startSeek(
                tracks.current(),
                new Location(seekRequest.getDestinationGuid(), seekRequest.getDestinationMediaPosition()),
                tracks.seek(seekRequest.getDestinationGuid(), seekRequest.getDestinationMediaPosition()),
                tracks.showNext());

        // tracks.seek() has already moved the tracks. When a media is missing, nothing plays and a
        // PlayerException is reported instead.
        if (seekStart == null) {
            hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException(1000, -1)));
            return;
        }

        // SEEK_REQUEST carries the request's positions and is fired before any media changes.
        fireTimelineEvent(
                TimelineEvent.Type.SEEK_REQUEST,
                seekStart.getCurrentMedia(),
                seekStart.getIntendedDestinationMedia(),
                seekRequest.getCurrentPosition(),
                seekRequest.getDestinationPosition(),
                seekRequest.getDestinationMediaPosition(),
                seekRequest.getResourcePosition(),
                seekRequest.getClipCurrentPosition());

        // When the seek crosses to another media, the old one is reported as ended. The new one is
        // reported as loading by passing a LOAD status through the normal handler, all before
        // finishSeek() switches them.
        if (seekStart.getCurrentMedia().getLocation().getGuid() != seekStart.getDestinationMedia().getLocation().getGuid()) {
            mediaStop(seekStart.getCurrentMedia());
            mediaStatusHandler(new MediaStatus(MediaStatus.Status.LOAD, seekStart.getDestinationMedia()));
        }
        mediaPlayer.finishSeek(seekStart);
        viewStore.setCurrentMedia(seekStart.getDestinationMedia());
    }

    /**
     * START and PAUSE change both the media and the track state. Any other request type does
     * nothing.
     */
    private void viewStartRequest(StartRequest request) {
        switch (request.getType()) {
            case START:
                mediaPlayer.start(tracks.current());
                tracks.unpause();
                break;
            case PAUSE:
                mediaPlayer.pause(tracks.current());
                tracks.pause();
                break;
        }
    }

    @Override
    public void append(final Media... inputMedias) {
        timelineThread.submitRunnable(new Runnable() {
            @Override
            public void run() {
                doAppend(inputMedias);
            }
        });
    }

    @Override
    public void cancel() {
        timelineThread.submitRunnable(new Runnable() {
            @Override
            public void run() {
                // The media at the completed track location is completed, then every media is
                // destroyed.
                mediaPlayer.reset(tracks.complete());
            }
        });
    }

    @Override
    public void destroy() {
        // Handler registrations are removed before the media are destroyed, so status changes
        // raised during destruction no longer reach this timeline. The thread goes last.
        viewStore.destroy();
        while (!handlerRegistrations.isEmpty()) {
            handlerRegistrations.remove(0).removeHandler();
        }
        mediaPlayer.destroy();
        timelineThread.getLifecycle().destroy();
    }

    @Override
    public HasValueChangeHandlers<TimelineEvent> getTimelineEventHandler() {
        return timelineEventHandler;
    }

    @Override
    public void load(final Media... inputMedias) {
        timelineThread.submitRunnable(new Runnable() {
            @Override
            public void run() {
                doLoad(inputMedias);
            }
        });
    }

    /**
     * Used by doLoad to report the given media rather than those held by the player.
     */
    private void fireTimelineEvent(
            final TimelineEvent.Type timelineEventType,
            final Media[] medias) {
        fireTimelineEvent(
                timelineEventType,
                medias,
                null,
                null,
                0,
                0,
                0,
                0,
                0,
                -1,
                -1);

    }

    /**
     * The same media is used as both the current and the destination media.
     */
    private void fireTimelineEvent(
            final TimelineEvent.Type timelineEventType,
            final Media currentMedia) {
        fireTimelineEvent(
                timelineEventType,
                mediaPlayer.values(),
                currentMedia,
                currentMedia,
                0,
                0,
                0,
                0,
                0,
                -1,
                -1);

    }

    private void fireTimelineEvent(
            final TimelineEvent.Type timelineEventType,
            final Media currentMedia,
            final int errorCode,
            final int extraErrorCode) {
        fireTimelineEvent(
                timelineEventType,
                mediaPlayer.values(),
                currentMedia,
                currentMedia,
                0,
                0,
                0,
                0,
                0,
                errorCode,
                extraErrorCode);
    }

    private void fireTimelineEvent(
            final TimelineEvent.Type timelineEventType,
            final Media currentMedia,
            final Media destinationMedia,
            final int currentPosition,
            final int destinationPosition,
            final int destinationMediaPosition,
            final int resourcePosition,
            final int clipCurrentPosition) {
        fireTimelineEvent(
                timelineEventType,
                mediaPlayer.values(),
                currentMedia,
                destinationMedia,
                currentPosition,
                destinationPosition,
                destinationMediaPosition,
                resourcePosition,
                clipCurrentPosition,
                -1,
                -1);
    }

    /**
     * The collection is copied into a new array when the event fires, so the event holds the media
     * as they were at that moment.
     */
    private void fireTimelineEvent(
            final TimelineEvent.Type timelineEventType,
            final Collection<Media> medias,
            final Media currentMedia,
            final Media destinationMedia,
            final int currentPosition,
            final int destinationPosition,
            final int destinationMediaPosition,
            final int resourcePosition,
            final int clipCurrentPosition,
            final int errorCode,
            final int extraErrorCode) {
        fireTimelineEvent(
                timelineEventType,
                medias.toArray(new Media[ medias.size() ]),
                currentMedia,
                destinationMedia,
                currentPosition,
                destinationPosition,
                destinationMediaPosition,
                resourcePosition,
                clipCurrentPosition,
                errorCode,
                extraErrorCode);
    }

    /**
     * Every overload ends here. Listeners run on the firing thread, which is the timeline thread
     * for the status and request paths.
     */
    private void fireTimelineEvent(
            final TimelineEvent.Type timelineEventType,
            final Media[] medias,
            final Media currentMedia,
            final Media destinationMedia,
            final int currentPosition,
            final int destinationPosition,
            final int destinationMediaPosition,
            final int resourcePosition,
            final int clipCurrentPosition,
            final int errorCode,
            final int extraErrorCode) {
        timelineEventHandler.fireEvent(
                new ValueChangeEvent<TimelineEvent>(
                        new TimelineEvent(
                                timelineEventType,
                                medias,
                                currentMedia,
                                destinationMedia,
                                currentPosition,
                                destinationPosition,
                                destinationMediaPosition,
                                resourcePosition,
                                clipCurrentPosition,
                                errorCode,
                                extraErrorCode)));

    }

    /**
     * The timeline is its own lifecycle. Pause and resume do nothing.
     */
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
