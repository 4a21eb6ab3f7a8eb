/*
 * Tracks a seek from request to completion and publishes it to listeners of getStateChangeHandlers
 * as START_SEEK and POST_START_SEEK, then PRE_FINISH_SEEK, FINISH_SEEK and POST_FINISH_SEEK. The
 * constructor subscribes to content, customer event bus, seek-complete, chapter, release-state and
 * media-controller sources, and each callback copies what it needs into fields such as
 * currentPlaylist, currentSequence, currentContentClip and mediaStartCurrentClip. A SEEK request
 * resolves the destination smil index from the cached sequence and fires the start events. The
 * finish events fire once the player reports the seek complete and the non-ad clip now playing has
 * that index, whichever of the two arrives last. destroy removes every subscription.
 */
package com.calbeto.adk.player.event.impl.core;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.dispatcher.api.CustomerEventBusState;
import com.calbeto.adk.player.event.dispatcher.api.SeekHandler;
import com.calbeto.adk.player.event.dispatcher.api.data.CustomerEventBusStateChange;
import com.calbeto.adk.player.event.dispatcher.api.data.SeekStateChange;
import com.calbeto.adk.videokernel.impl.android.ntv.util.TimeInfoUtil;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.chapters.api.ContentMonitor;
import com.calbeto.pdk.chapters.api.data.ChapterChange;
import com.calbeto.pdk.contentsequencer.api.ContentSequencer;
import com.calbeto.pdk.contentsequencer.api.data.Content;
import com.calbeto.pdk.contentsequencer.api.data.ContentChange;
import com.calbeto.pdk.contentsequencer.api.data.Sequence;
import com.calbeto.pdk.contentsequencer.api.data.Track;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.playback.api.data.PlaybackSeekComplete;
import com.calbeto.pdk.playback.api.metrics.HasPlaybackMetrics;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.smil.api.shared.data.SeekInfo;
import com.calbeto.pdk.smil.api.shared.data.TimeInfo;
import com.calbeto.pdk.state.api.CustomerMediaControllerRequest;
import com.calbeto.pdk.state.api.MediaPlayerControlProxy;
import com.calbeto.pdk.state.api.ReleaseState;
import com.calbeto.pdk.state.api.ReleaseStateStatus;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;
import javax.inject.Named;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SeekHandlerDefaultImpl implements SeekHandler, Lifecycle {

    /**
     * Listeners added here receive every start and finish event this handler fires.
     */
    private final HasValueChangeHandlers<SeekStateChange> stateChangeHandlers = new HasValueChangeHandlersTrait<>();
    /**
     * Holds the six subscriptions made in the constructor so destroy can remove them.
     */
    private final List<HandlerRegistration> handlerRegistrations = new ArrayList<>();
    private final BaseClipToClipCopier baseClipToClipCopier = new BaseClipToClipCopier();
    
    /**
     * True from a seek that found a destination clip until the finish events fire;
     * seekCompleteHandler ignores completions while it is false.
     */
    private boolean seekRequested = false;
    private boolean paused = false;
    /**
     * Set when the player's seek completed before the destination clip started playing, so the
     * next matching POST2_PLAYING_CLIP finishes the seek instead.
     */
    private boolean waitingForDestinationClip = false;

    private Playlist currentPlaylist;
    /**
     * Smil index of the clip the current seek lands in; -1 when the destination lies in no content
     * of the sequence.
     */
    private int destinationClipIndex = -1;

    /**
     * Last non-ad clip the customer event bus reported playing; compared with destinationClipIndex
     * to decide whether the seek has arrived.
     */
    private Clip mediaStartCurrentClip;
    /**
     * Clip of the latest chapter change; used as the current clip in every seek event and in the
     * position measurements.
     */
    private Clip currentContentClip;

    private final HasPlaybackMetrics playerStatePlaybackMetrics;
    private final HasPlaybackMetrics videoKernelPlaybackMetrics;

    private final ContentSequencer contentSequencer;
    private Sequence currentSequence;
    /**
     * Position when the first seek of a run began; kept across back-to-back seeks and cleared only
     * after the finish events fire, so a chain of seeks reports one start.
     */
    private TimeInfo start;

    @Inject
    public SeekHandlerDefaultImpl(HasPlaybackStatusHandler playbackStatusHandler, ContentMonitor chapterMonitor, ReleaseState
            playerState, MediaPlayerControlProxy mediaPlayerControlProxy,@Named("playerStatePlaybackMetrics") 
            HasPlaybackMetrics playerStatePlaybackMetrics, @Named("videoKernelPlaybackMetrics") 
            HasPlaybackMetrics videoKernelPlaybackMetrics,CustomerEventBusState customerEventBusState, ContentSequencer contentSequencer) {
        this.playerStatePlaybackMetrics = playerStatePlaybackMetrics;
        this.videoKernelPlaybackMetrics = videoKernelPlaybackMetrics;
        this.contentSequencer = contentSequencer;
        // findDestinationClipIndex reads this cached sequence, so it is refreshed on every content
        // change.
        handlerRegistrations.add(contentSequencer.getContentChangeHandler().addValueChangeHandler(new ValueChangeHandler<ContentChange>() {
            @Override
            public void onValueChange(ValueChangeEvent<ContentChange> contentChangeValueChangeEvent) {
                currentSequence = contentSequencer.getSequence();
            }
        }));
        handlerRegistrations.add(customerEventBusState.getStateChangeHandlers().addValueChangeHandler(new ValueChangeHandler<CustomerEventBusStateChange>() {
            @Override
            public void onValueChange(ValueChangeEvent<CustomerEventBusStateChange> customerEventBusStateChangeValueChangeEvent) {
                customerEventBusStateChangeHandler(customerEventBusStateChangeValueChangeEvent.getValue());
            }
        }));
        handlerRegistrations.add(playbackStatusHandler.getOnSeekCompleteHandler().addValueChangeHandler(new ValueChangeHandler<PlaybackSeekComplete>() {
            @Override
            public void onValueChange(ValueChangeEvent<PlaybackSeekComplete> timelineAlert) {
                seekCompleteHandler(timelineAlert.getValue());
            }
        }));
        handlerRegistrations.add(chapterMonitor.getSeekHandler().addValueChangeHandler(new ValueChangeHandler<ChapterChange>() {
            @Override
            public void onValueChange(ValueChangeEvent<ChapterChange> content) {
                chapterMonitorSeekHandler(content.getValue());
            }
        }));
        handlerRegistrations.add(playerState.getReleaseStateStatusHandler().addValueChangeHandler(new ValueChangeHandler<ReleaseStateStatus>() {
            @Override
            public void onValueChange(ValueChangeEvent<ReleaseStateStatus> eventStartReleaseState) {
                releaseStateHandler(eventStartReleaseState.getValue());
            }
        }));
        handlerRegistrations.add(mediaPlayerControlProxy.getCustomerMediaControllerRequestHandler().addValueChangeHandler(new ValueChangeHandler<CustomerMediaControllerRequest>() {
            @Override
            public void onValueChange(ValueChangeEvent<CustomerMediaControllerRequest> customerMediaControllerRequestValueChangeEvent) {
                customerMediaControllerProxyHandler(customerMediaControllerRequestValueChangeEvent.getValue());
            }
        }));
    }

    /**
     * Rebuilds the current clip from the playlist entry at the chapter's smil index, so a playlist
     * must already have arrived through releaseStateHandler.
     */
    private synchronized void chapterMonitorSeekHandler(ChapterChange chapterChange) {
        int clipIndex = chapterChange.getContent().getSmilIndex();
        currentContentClip = baseClipToClipCopier.asClip(currentPlaylist, clipIndex);
        Debug.get().log(getClass().getSimpleName() + ", chapter change, clip index: " + currentContentClip.getClipIndex());
    }

    private synchronized void contentSequencerContentChangeHandler(ContentChange contentChange) {
        currentSequence = contentSequencer.getSequence();
    }

    private synchronized void customerEventBusStateChangeHandler(CustomerEventBusStateChange change) {
        // Only POST2_PLAYING_CLIP matters; ad clips return early so an ad playing mid-seek neither
        // replaces the tracked clip nor finishes the seek.
        switch (change.getState()) {
            case POST2_PLAYING_CLIP:
                if (change.getClip().isAd()) {
                    return;
                }
                this.mediaStartCurrentClip = change.getClip();
                // Covers a seek that completed before its clip started: with destination index 3,
                // the completion left waitingForDestinationClip set, and this event for clip 3
                // finishes it.
                if (waitingForDestinationClip && destinationClipIndex == mediaStartCurrentClip.getClipIndex()) {
                    fireFinishSeek();
                }
                break;
        }
    }

    /**
     * PAUSE and START track the paused flag that seekCompleteHandler reads; SEEK begins a new seek
     * toward the requested destination.
     */
    private synchronized void customerMediaControllerProxyHandler(CustomerMediaControllerRequest request) {
        if (request.getType() == CustomerMediaControllerRequest.Type.PAUSE) {
            this.paused = true;
        }
        if (request.getType() == CustomerMediaControllerRequest.Type.START) {
            this.paused = false;
        }
        if (request.getType() == CustomerMediaControllerRequest.Type.SEEK) {
            startSeek(request.getSeekInfo().getSeekDestination());
        }
    }

    // Maps a seek position to an absolute position using the content with the given smil index; -1 if none matches.
    private int findAbsoluteSeekDestination(int seekDestination, int smilIndex) {
        Set<Content> contents = contentSequencer.findContentAtPosition(seekDestination, true);
        for (Content content : contents) {
            if (content.getSmilIndex() == smilIndex) {
                // Keeps the position's offset inside the matching content: with content start
                // 10000, absolute start 40000 and destination 12500, the offset is 2500 and the
                // result 42500.
                long clipTime = seekDestination - content.getStartTime();
                long absoluteTime = content.getAbsoluteStartTime() + clipTime;
                return new Long(absoluteTime).intValue();
            }
        }
        Debug.get().log(String.format("SeekCompletedDispatcherDefaultImpl, could not find content matching seek destination %s and smil Index %s for " +
                "finding absolute position", seekDestination, smilIndex));
        return -1;
    }

    // Returns the smil index of the content spanning the given position, or -1 if none does.
    private int findDestinationClipIndex(long seekPercentage) {
        // Scans tracks in order and returns the first content whose half-open range [start, end)
        // holds the position; for contents 0-30000 and 30000-60000, position 30000 picks the
        // second.
        Track[] tracks = currentSequence.getTracks();
        for (Track track : tracks) {
            for (Content content : track.getContents()) {
                if (seekPercentage >= content.getStartTime() && seekPercentage < content.getEndTime()) {
                    return content.getSmilIndex();
                }
            }
        }
        Debug.get().log(String.format(SeekHandlerDefaultImpl.class.getSimpleName() + ", could not find clip index for seek destination %s", seekPercentage));
        return -1;
    }

    /**
     * Clears both seek flags, measures the current playback position as the end, and fires the
     * three finish events in order with the same start, end and current clip; start is cleared
     * last because makeFinishSeekEvent reads it.
     */
    private void fireFinishSeek() {
        seekRequested = false;
        waitingForDestinationClip = false;
        TimeInfo end = new TimeInfoUtil(
                playerStatePlaybackMetrics,
                videoKernelPlaybackMetrics,
                currentContentClip,
                currentPlaylist,
                playerStatePlaybackMetrics.getPlaybackMetrics().getCurrentPosition()
        ).getTimeInfo();

        Debug.get().log(SeekHandlerDefaultImpl.class.getSimpleName() + ", seek completed, firing event with current clip index " + currentContentClip.getClipIndex());
        stateChangeHandlers.fireEvent(makeFinishSeekEvent(end, SeekStateChange.State.PRE_FINISH_SEEK));
        stateChangeHandlers.fireEvent(makeFinishSeekEvent(end, SeekStateChange.State.FINISH_SEEK));
        stateChangeHandlers.fireEvent(makeFinishSeekEvent(end, SeekStateChange.State.POST_FINISH_SEEK));
        start = null;
    }

    private ValueChangeEvent<SeekStateChange> makeFinishSeekEvent(TimeInfo end, SeekStateChange.State finishSeek) {
        return new ValueChangeEvent<>(new SeekStateChange(finishSeek, new SeekInfo(start, end, currentContentClip), currentContentClip));
    }

    /**
     * Keeps the latest playlist; the chapter handler, startSeek and the time measurements all
     * index into it.
     */
    private synchronized void releaseStateHandler(ReleaseStateStatus events) {
        this.currentPlaylist = events.getPlaylist();
    }

    private synchronized void seekCompleteHandler(PlaybackSeekComplete seekComplete) {
        // Native completions are dropped while unpaused on non-live content; when paused or live,
        // or when the completion is not from native, it goes on to the seek check.
        if (seekComplete.isFromNative() && !paused && !playerStatePlaybackMetrics.getPlaybackMetrics().isLive()) {
            paused = false;
            return;
        }
        if (seekRequested) {
            // If the destination clip is not yet the one playing, finishing waits for the customer
            // event bus to report it; otherwise the seek finishes now.
            if (mediaStartCurrentClip == null || destinationClipIndex != mediaStartCurrentClip.getClipIndex()) {
                Debug.get().log(getClass().getSimpleName() + ", seek completed, waiting for destination clip, index: " + destinationClipIndex);
                waitingForDestinationClip = true;
            }
            else {
                fireFinishSeek();
            }
        }
    }

    /**
     * Resolves the destination clip, records start only on the first seek of a run, converts the
     * destination to an absolute position and fires START_SEEK then POST_START_SEEK carrying the
     * destination clip, with the current chapter clip as the event's clip.
     */
    private void startSeek(int seekDestination) {
        seekRequested = true;
        // Reset so a wait left from an earlier seek cannot finish this one.
        waitingForDestinationClip = false;
        destinationClipIndex = findDestinationClipIndex(seekDestination);
        Debug.get().log(SeekHandlerDefaultImpl.class.getSimpleName() + ", seek started, destinationClipIndex clip index: " + destinationClipIndex);
        // No content spans the destination, so the seek is abandoned without any events and both
        // flags stay cleared.
        if (destinationClipIndex < 0) {
            seekRequested = false;
            return;
        }
        if (start == null) {
            start = new TimeInfoUtil(
                    playerStatePlaybackMetrics,
                    videoKernelPlaybackMetrics,
                    currentContentClip,
                    currentPlaylist,
                    playerStatePlaybackMetrics.getPlaybackMetrics().getCurrentPosition()
            ).getTimeInfo();
        }
        // findDestinationClipIndex returns -1 when no content spans the position; no seek is
        // started in that case, so this lookup only sees valid indexes.
        Clip destinationClip = currentPlaylist.getClips().get(destinationClipIndex);
        int absoluteSeekDestination = findAbsoluteSeekDestination(seekDestination, destinationClipIndex);
        // Unlike start, the end is computed from the duration, the absolute destination and the
        // destination clip rather than from the current playback position.
        TimeInfo seekEnd = new TimeInfoUtil(
                playerStatePlaybackMetrics.getPlaybackMetrics().getDuration(),
                absoluteSeekDestination,
                destinationClip,
                currentPlaylist,
                seekDestination,
                videoKernelPlaybackMetrics.getPlaybackMetrics().isLive()
        ).getTimeInfo();
        Debug.get().log(String.format(SeekHandlerDefaultImpl.class.getSimpleName() + ", seek started, firing MediaSeekRequestedEvent for destination index %s",
                destinationClipIndex));
        stateChangeHandlers.fireEvent(new ValueChangeEvent<>(new SeekStateChange(SeekStateChange.State.START_SEEK, new SeekInfo(start, seekEnd, destinationClip),
                currentContentClip)));
        stateChangeHandlers.fireEvent(new ValueChangeEvent<>(
                new SeekStateChange(SeekStateChange.State.POST_START_SEEK,
                        new SeekInfo(start, seekEnd, destinationClip), currentContentClip)));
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
