/*
 * Turns player-state, release-state, advertiser and live-content notifications into an ordered
 * stream of customer-facing clip and release changes. Listeners registered in the constructor feed
 * handlers that move the shared CustomerEventBusStateState through states such as LOADING_RELEASE,
 * STARTING_CONTENT, PLAYING_AD and ENDING_CONTENT. As they move it, the handlers fire ending,
 * starting and playing changes through one handler set. A timer polls playback positions every 50
 * ms to decide when a starting clip has really begun to play. The player, release, advertiser and
 * live-content handlers and the poller all lock this instance, so transitions happen one at a
 * time. destroy stops the poller and detaches the registered listeners.
 */
package com.calbeto.adk.player.event.impl.core;

import android.util.Log;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.dispatcher.api.CustomerEventBusState;
import com.calbeto.adk.player.event.dispatcher.api.data.CustomerEventBusStateChange;
import com.calbeto.adk.player.thread.api.HasPlayerThread;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.ads.api.AdPlaybackState;
import com.calbeto.pdk.ads.api.AdvertiserImplementationShared;
import com.calbeto.pdk.ads.api.HasAdvertiserImplementations;
import com.calbeto.pdk.chapters.api.data.LiveContentChangeNotifierContainer;
import com.calbeto.pdk.contentsequencer.api.data.AdChange;
import com.calbeto.pdk.contentsequencer.api.data.LiveContentChange;
import com.calbeto.pdk.playback.api.metrics.HasPlaybackMetrics;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.state.api.PlayerState;
import com.calbeto.pdk.state.api.PlayerStateStatus;
import com.calbeto.pdk.state.api.ReleaseState;
import com.calbeto.pdk.state.api.ReleaseStateStatus;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;
import javax.inject.Named;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements Lifecycle itself, so getLifecycle hands back this instance and destroy tears down
 * what the constructor set up.
 */
public class CustomerEventBusStateDefaultImpl implements CustomerEventBusState, Lifecycle {

    /**
     * Margin added to a content clip's start time: the content position must pass start time plus
     * this value before the poller treats content as playing.
     */
    private static final int DELTA = 100;
    /**
     * Every registration made in the constructor is kept here so destroy can remove each one.
     */
    private final List<HandlerRegistration> handlerRegistrations = new ArrayList<>();
    /**
     * Outgoing channel for all CustomerEventBusStateChange events; getStateChangeHandlers exposes
     * it to subscribers.
     */
    private final HasValueChangeHandlers<CustomerEventBusStateChange> stateChangeHandler = new HasValueChangeHandlersTrait<>();
    private final BaseClipToClipCopier baseClipToClipCopier = new BaseClipToClipCopier();
    /**
     * Runs monitorPlaying on the timer's own background thread until destroy cancels it.
     */
    private final Timer timer = new Timer();
    /**
     * Supplies positions for ad clips, while the video kernel metrics below supply content and
     * live positions.
     */
    private final HasPlaybackMetrics playerStatePlaybackMetrics;
    private final HasPlaybackMetrics videoKernelPlaybackMetrics;
    private final HasPlayerThread hasPlayerThread;
    /**
     * Content position seen on the previous poll or at the last content start; comparing against
     * it tells whether playback has moved since then.
     */
    private long lastContentCurrentPosition = -1;
    /**
     * Live position from the previous poll, compared in the live branch of monitorPlaying to
     * detect movement.
     */
    private long lastLiveContentCurrentPosition = Integer.MAX_VALUE - 1;
    /**
     * Ad position from the previous poll or at the last ad start; an ad counts as playing only
     * once its position differs from this.
     */
    private long lastAdCurrentPosition = -1;
    /**
     * Set when a release starts PLAYING and cleared when it ends; an ENDING_RELEASE on a release
     * load or change is fired only while it is set.
     */
    private boolean hasPlayed = false;
    /**
     * Set by the ad-change listener when a live stream starts with an ad; while set, the
     * live-position branch of monitorPlaying cannot mark content as playing.
     */
    private boolean startsWithLiveSsaiAd = false;
    /**
     * Playlist from the most recent ad pod end, used to end the pending ad clip later.
     */
    private Playlist lastAdPlaylist;
    /**
     * Playlist of the whole release, captured when the release reaches PLAYING.
     */
    private Playlist fullPlaylist;
    /**
     * Content start deferred while an ad was playing; ON_AD_POD_END in PRE_STARTING_CONTENT
     * replays it with this playlist and clip index.
     */
    private Playlist preStartingContentPlaylist;
    private int preStartingContentClipIndex;
    /**
     * Shared state machine holding the current state, the last content and ad clips, and the
     * current playlist.
     */
    CustomerEventBusStateState state = new CustomerEventBusStateState();
    private final PlayerState playerState;

    @Inject
    public CustomerEventBusStateDefaultImpl(PlayerState playerState,
                                            ReleaseState releaseState,
                                            HasAdvertiserImplementations advertiserImplementations,
                                            @Named("playerStatePlaybackMetrics") HasPlaybackMetrics playerStatePlaybackMetrics,
                                            @Named("videoKernelPlaybackMetrics") HasPlaybackMetrics videoKernelPlaybackMetrics,
                                            LiveContentChangeNotifierContainer liveContentChangeNotifierContainer,
                                            HasPlayerThread hasPlayerThread) {
        this.playerStatePlaybackMetrics = playerStatePlaybackMetrics;
        this.videoKernelPlaybackMetrics = videoKernelPlaybackMetrics;
        this.hasPlayerThread = hasPlayerThread;

        this.playerState = playerState;
        // Player status changes drive content start, completion and release completion.
        handlerRegistrations.add(playerState.getPlayerStateStatusHandler().addValueChangeHandler(new ValueChangeHandler<PlayerStateStatus>() {
            @Override
            public void onValueChange(ValueChangeEvent<PlayerStateStatus> event) {
                playerStateHandler(event.getValue());
            }
        }));

        // Release status changes mark release load, clearing and the start of playback.
        handlerRegistrations.add(releaseState.getReleaseStateStatusHandler().addValueChangeHandler(new ValueChangeHandler<ReleaseStateStatus>() {
            @Override
            public void onValueChange(ValueChangeEvent<ReleaseStateStatus> event) {
                releaseStateHandler(event.getValue());
            }
        }));

        // One listener is registered per advertiser implementation, so ad pod starts and ends from
        // any of them reach advertiserStateHandler.
        for (AdvertiserImplementationShared advertiserImplementation : advertiserImplementations.getAdvertiserImplementations()) {
            handlerRegistrations.add(advertiserImplementation.addEventListener(new ValueChangeHandler<AdPlaybackState>() {
                @Override
                public void onValueChange(ValueChangeEvent<AdPlaybackState> event) {
                    AdPlaybackState value = event.getValue();
                    advertiserStateHandler(value);
                }
            }));
        }

        // Starts at once and repeats at a fixed rate; monitorPlaying does nothing outside
        // STARTING_CONTENT and STARTING_AD, so early ticks are harmless.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                monitorPlaying();
            }
        }, 0L, 50L); // Is 50 millis too often or too infrequent?

        handlerRegistrations.add(liveContentChangeNotifierContainer.getLiveContentChangeNotifier().getAdChangeHandler().addValueChangeHandler(new ValueChangeHandler<AdChange>() {
            @Override
            public void onValueChange(ValueChangeEvent<AdChange> event) {
                AdChange adChange = event.getValue();
                // Only a START change that begins with an ad sets the flag; nothing here clears
                // it, which happens when an ad reaches PLAYING_AD.
                if ((adChange.getType() == AdChange.AdChangeType.START) && adChange.isStartWithAd()) {
                    startsWithLiveSsaiAd = true;
                }
            }
        }));
        handlerRegistrations.add(liveContentChangeNotifierContainer.getLiveContentChangeNotifier().getLiveContentChangeHandler().addValueChangeHandler(new ValueChangeHandler<LiveContentChange>() {
            @Override
            public void onValueChange(ValueChangeEvent<LiveContentChange> event) {
                // Locks the outer instance explicitly, because inside this anonymous class a plain
                // synchronized method or this would lock the listener instead.
                synchronized (CustomerEventBusStateDefaultImpl.this) {
                    // Restarts the clip already held as the last content clip against the full
                    // playlist, without building a new clip.
                    handleStartingClip(fullPlaylist, state.getLastContentClip());
                    // Resets the baseline so the poller waits for the position to move past this
                    // point before firing the playing phases again.
                    lastContentCurrentPosition = videoKernelPlaybackMetrics.getPlaybackMetrics().getCurrentPosition();
                    state.setPlaylist(fullPlaylist);

                    state.update(CustomerEventBusStateState.State.STARTING_CONTENT);
                }
            }
        }));
    }


    /**
     * Handles ad pod start and end against the current state; other advertiser states are ignored.
     */
    private synchronized void advertiserStateHandler(AdPlaybackState advertiserState) {
        Debug.get().log("CustomerEventBusStateDefaultImpl, state: " + state + ", advertiser state change: " + advertiserState.getState() + ", clip index: " + advertiserState.getClip().getClipIndex());
        switch (advertiserState.getState()) {
            case ON_AD_POD_END:
                // Kept for later calls that end or restart ad clips without a playlist of their
                // own.
                lastAdPlaylist = advertiserState.getPlaylist();
                switch (state.getState()) {
                    // A content start arrived during the ad and was deferred: end the ad clip,
                    // then replay the stored content start from ENDING_AD so handleStartingContent
                    // runs.
                    case PRE_STARTING_CONTENT:
                        handleEndingClip(lastAdPlaylist, state.getLastAdClip());
                        state.update(CustomerEventBusStateState.State.ENDING_AD);
                        handleStartingContent(preStartingContentPlaylist, preStartingContentClipIndex);
                        break;
                    case PLAYING_AD:
                        Clip endingSsaiPodClip = state.getLastAdClip();
                        handleEndingClip(lastAdPlaylist, endingSsaiPodClip);
                        state.update(CustomerEventBusStateState.State.ENDING_AD);
                        // For a live ad the pod end also decides what follows: either a content
                        // start or another ad pod.
                        if (endingSsaiPodClip.isLive()) {
                            if (advertiserState.isLastLiveSsaAd()) {
                                // Fired into the player state handler, where this class's own
                                // listener gets it; with the state now ENDING_AD,
                                // playerStateHandler routes CONTENT_PLAYBACK_START to
                                // handleStartingContent.
                                PlayerStateStatus status = new PlayerStateStatus(com.calbeto.pdk.state.api.PlayerStateStatus.State.CONTENT_PLAYBACK_START, fullPlaylist, 0, false);
                                playerState.getPlayerStateStatusHandler().fireEvent(new ValueChangeEvent<>(status));
                            } else {
                                // Re-enters this method with a synthetic pod start; the state is
                                // now ENDING_AD, so that case records the clip, fires its starting
                                // phases and moves to STARTING_AD. The monitor lock is reentrant,
                                // so the nested call does not block.
                                advertiserStateHandler(new AdPlaybackState(advertiserState.getClip(), advertiserState.getPlaylist(), AdPlaybackState.State.ON_AD_POD_START, false));
                            }
                        }
                        break;
                }
                break;
            case ON_AD_POD_START:
                switch (state.getState()) {
                    case ENDING_AD:
                        // The clip is recorded before handleStartingClip so getLastAdClip returns
                        // the new ad clip.
                        state.setClip(advertiserState.getClip());
                        handleStartingClip(advertiserState.getPlaylist(), state.getLastAdClip());
                        state.setPlaylist(advertiserState.getPlaylist());
                        // Baseline for the poller: the ad counts as playing only once its position
                        // moves away from this value.
                        lastAdCurrentPosition = playerStatePlaybackMetrics.getPlaybackMetrics().getCurrentPosition();
                        state.update(CustomerEventBusStateState.State.STARTING_AD);
                        break;
                    case PLAYING_CONTENT:
                        // Content is interrupted by an ad, so the content clip is ended before the
                        // ad's starting phases.
                        handleEndingClip(advertiserState.getPlaylist(), state.getLastContentClip());
                        state.setClip(advertiserState.getClip());
                        handleStartingClip(advertiserState.getPlaylist(), state.getLastAdClip());
                        state.setPlaylist(advertiserState.getPlaylist());

                        lastAdCurrentPosition = playerStatePlaybackMetrics.getPlaybackMetrics().getCurrentPosition();
                        state.update(CustomerEventBusStateState.State.STARTING_AD);
                        break;
                    case STARTING_CONTENT:
                    case PLAYING_AD:
                        Clip startingAdClip = state.getLastAdClip();
                        // No ad clip recorded yet, so the pod's own clip decides whether this is a
                        // live ad.
                        if (startingAdClip == null) {
                            startingAdClip = advertiserState.getClip();
                        }
                        // Only live ads switch clips here; a non-live pod start in these states
                        // leaves the state as it is.
                        if (startingAdClip.isLive()) {
                            handleEndingClip(lastAdPlaylist, startingAdClip);
                            handleStartingClip(lastAdPlaylist, advertiserState.getClip());
                            state.update(CustomerEventBusStateState.State.STARTING_AD);
                            state.setClip(advertiserState.getClip());
                        }
                        break;
                    // From a fresh release or ended content, the ad starts directly with no clip
                    // to end first.
                    case LOADING_RELEASE:
                    case ENDING_CONTENT:
                        state.setClip(advertiserState.getClip());
                        handleStartingClip(advertiserState.getPlaylist(), state.getLastAdClip());
                        state.setPlaylist(advertiserState.getPlaylist());
                        lastAdCurrentPosition = playerStatePlaybackMetrics.getPlaybackMetrics().getCurrentPosition();

                        state.update(CustomerEventBusStateState.State.STARTING_AD);
                        break;
                }
                break;
        }
    }

    /**
     * Fires ENDING_RELEASE at once on the calling thread; unlike the starting and playing phases,
     * it is not queued to the player thread.
     */
    private void handleEndRelease(Playlist playlist, Clip clip) {
        Debug.get().log("CustomerEventBusStateDefaultImpl, handle ending release " + clip.getClipIndex());
        CustomerEventBusStateChange.State releaseStateChange = CustomerEventBusStateChange.State.ENDING_RELEASE;
        stateChangeHandler.fireEvent(new ValueChangeEvent<>(new CustomerEventBusStateChange(releaseStateChange, playlist, clip)));
    }

    /**
     * Fires ENDING_CLIP on the calling thread, so listeners see it before the caller goes on to
     * its next transition.
     */
    private synchronized void handleEndingClip(Playlist playlist, Clip clip) {
        Debug.get().log("CustomerEventBusStateDefaultImpl, handle ending clip " + clip.getClipIndex());
        CustomerEventBusStateChange.State clipStateChange = CustomerEventBusStateChange.State.ENDING_CLIP;
        stateChangeHandler.fireEvent(new ValueChangeEvent<>(new CustomerEventBusStateChange(clipStateChange, playlist, clip)));
    }

    /**
     * Posts the four playing phases as one task on the player thread, in fixed order PRE, PLAYING,
     * POST, POST2; if a listener throws, the later phases are skipped and the error is logged.
     */
    private synchronized void handlePlayingClip(final Playlist playlist, final Clip clip) {
        hasPlayerThread.getPlayerThread().asExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                Debug.get().log("CustomerEventBusStateDefaultImpl, handle playing clip " + clip.getClipIndex());
                try {
                    stateChangeHandler.fireEvent(new ValueChangeEvent<>(new CustomerEventBusStateChange(CustomerEventBusStateChange.State.PRE_PLAYING_CLIP, playlist, clip)));
                    stateChangeHandler.fireEvent(new ValueChangeEvent<>(new CustomerEventBusStateChange(CustomerEventBusStateChange.State.PLAYING_CLIP, playlist, clip)));
                    stateChangeHandler.fireEvent(new ValueChangeEvent<>(new CustomerEventBusStateChange(CustomerEventBusStateChange.State.POST_PLAYING_CLIP, playlist, clip)));
                    stateChangeHandler.fireEvent(new ValueChangeEvent<>(new CustomerEventBusStateChange(CustomerEventBusStateChange.State.POST2_PLAYING_CLIP, playlist, clip)));
                } catch (Throwable t) {
                    Debug.get().error(String.format("**ERROR CustomerEventBusStateDefaultImpl, handle playing clip threw exception and exited early! Stack: \n%s", Log.getStackTraceString(t)));
                }
            }
        });
    }

    /**
     * Fires the three starting phases in order on the player thread, not the caller's thread.
     * As with the playing phases, a listener failure is logged and stops the remaining phases.
     */
    private synchronized void handleStartingClip(final Playlist playlist, final Clip clip) {
        hasPlayerThread.getPlayerThread().asExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                Debug.get().log("CustomerEventBusStateDefaultImpl, handle starting clip " + clip.getClipIndex());
                try {
                    stateChangeHandler.fireEvent(new ValueChangeEvent<>(new CustomerEventBusStateChange(CustomerEventBusStateChange.State.PRE_STARTING_CLIP, playlist, clip)));
                    stateChangeHandler.fireEvent(new ValueChangeEvent<>(new CustomerEventBusStateChange(CustomerEventBusStateChange.State.STARTING_CLIP, playlist, clip)));
                    stateChangeHandler.fireEvent(new ValueChangeEvent<>(new CustomerEventBusStateChange(CustomerEventBusStateChange.State.POST_STARTING_CLIP, playlist, clip)));
                } catch (Throwable t) {
                    Debug.get().error(String.format("**ERROR CustomerEventBusStateDefaultImpl, handle starting clip threw exception and exited early! Stack: \n%s", Log.getStackTraceString(t)));
                }
            }
        });
    }

    /**
     * Builds the content clip for the index and starts it, unless it is the same clip object
     * already stored and not live.
     */
    private synchronized void handleStartingContent(Playlist playlist, int clipIndex) {
        Clip clip = baseClipToClipCopier.asClip(playlist, clipIndex);
        // A reference comparison: a different clip instance counts as new content, and a live clip
        // always restarts.
        if ((state.getLastContentClip() != clip) || clip.isLive()) {
            state.setClip(clip);
            handleStartingClip(playlist, clip);
            // Both content and live baselines are reset so the poller measures movement from this
            // start.
            lastContentCurrentPosition = videoKernelPlaybackMetrics.getPlaybackMetrics().getCurrentPosition();
            lastLiveContentCurrentPosition = videoKernelPlaybackMetrics.getPlaybackMetrics().getLiveCurrentPosition();
            state.setPlaylist(playlist);
            state.update(CustomerEventBusStateState.State.STARTING_CONTENT);
        }
    }

    /**
     * Runs on the timer thread every 50 ms and promotes STARTING_CONTENT or STARTING_AD to the
     * matching playing state once playback is seen to move.
     */
    private synchronized void monitorPlaying() {
        switch (state.getState()) {
            case STARTING_CONTENT:
                long currentPosition = videoKernelPlaybackMetrics.getPlaybackMetrics().getCurrentPosition();
                long liveCurrentPosition = videoKernelPlaybackMetrics.getPlaybackMetrics().getLiveCurrentPosition();
                Clip clip = state.getLastContentClip();

                // Content is playing when its position passes start time plus DELTA and either
                // moved since the last poll or the player is not playing. For example, start 0,
                // previous poll 120, now 150: 150 > 100 and it moved, so it is playing. A release
                // length of Integer.MAX_VALUE with a moving live position also qualifies, unless
                // the stream started with a live ad.
                if (((currentPosition > (clip.getStartTime() + DELTA)) && (lastContentCurrentPosition != currentPosition || !videoKernelPlaybackMetrics.getPlaybackMetrics().isPlaying())) ||
                        ((liveCurrentPosition != lastLiveContentCurrentPosition) && clip.getBaseClip().getReleaseLength() == Integer.MAX_VALUE && !startsWithLiveSsaiAd)) {
                    // For a clip whose length equals Integer.MAX_VALUE - 1, every timing field of
                    // the clip and its base clip is overwritten with the duration reported by the
                    // player, so listeners get a concrete length.
                    if (clip.getLength() == Integer.MAX_VALUE - 1) {
                        int duration = videoKernelPlaybackMetrics.getPlaybackMetrics().getDuration();
                        clip.setStartTime(0);
                        clip.setEndTime(duration);
                        clip.getBaseClip().setClipBegin(0);
                        clip.getBaseClip().setClipEnd(duration);
                        clip.setLength(duration);
                        clip.getBaseClip().setTrueLength(duration);
                        clip.setMediaLength(duration);
                        clip.getBaseClip().setReleaseLength(duration);
                    }
                    // The playing phases are queued before the state change, and both happen under
                    // this lock, so no other handler sees the state in between.
                    handlePlayingClip(state.getCurrentPlaylist(), clip);
                    String message = String.format("CustomerEventBusStateDefaultImpl, monitorPlaying setting PLAYING_CONTENT: " +
                                    " current position: %s, clip start time: %s, lastContentCurrentPosition %s, isPlaying %s, clip index %s",
                            currentPosition, clip.getStartTime(), lastContentCurrentPosition, videoKernelPlaybackMetrics.getPlaybackMetrics().isPlaying(), clip.getClipIndex());
                    Debug.get().info(message);
                    state.update(CustomerEventBusStateState.State.PLAYING_CONTENT);
                }
                // Updated on every poll whether or not the state changed, so the next poll
                // compares against the position from 50 ms before.
                lastContentCurrentPosition = currentPosition;
                lastLiveContentCurrentPosition = liveCurrentPosition;
                break;
            case STARTING_AD:
                long adPosition = playerStatePlaybackMetrics.getPlaybackMetrics().getCurrentPosition();
                Clip adClip = state.getLastAdClip();
                Debug.get().log("CustomerEventBusStateDefaultImpl, monitorPlaying: " +
                                " current position: " + adPosition +
                                ", clip start time: " + adClip.getStartTime()
                );
                // A live ad is promoted on the first poll; other ads need a position past the clip
                // start that also differs from the last poll.
                if (((adPosition > adClip.getStartTime()) && (lastAdCurrentPosition != adPosition)) || adClip.isLive()) {
                    state.update(CustomerEventBusStateState.State.PLAYING_AD);
                    // Clears the live-start-with-ad flag so later live content can use the
                    // live-position branch.
                    startsWithLiveSsaiAd = false;
                    handlePlayingClip(state.getCurrentPlaylist(), adClip);
                }
                lastAdCurrentPosition = adPosition;
                break;
        }
    }

    /**
     * Maps player status changes onto content clip transitions and release completion.
     */
    private synchronized void playerStateHandler(PlayerStateStatus status) {
        Debug.get().log("CustomerEventBusStateDefaultImpl, state: " + state.getState() + ", player state change: " + status.getState() +
                ", clip index: " + status.getClipIndex() + ", current position: " + videoKernelPlaybackMetrics.getPlaybackMetrics().getCurrentPosition());
        Playlist playlist = status.getPlaylist();
        int clipIndex = status.getClipIndex();
        switch (status.getState()) {
            case CONTENT_PLAYBACK_COMPLETE:
                switch (state.getState()) {
                    // Content completion only ends a clip that is playing; in any other state it
                    // is ignored.
                    case PLAYING_CONTENT:
                        handleEndingClip(playlist, state.getLastContentClip());
                        state.update(CustomerEventBusStateState.State.ENDING_CONTENT);
                        break;
                    default:
                        break;
                }
                break;
            case CONTENT_PLAYBACK_START:
                switch (state.getState()) {
                    case PRE_STARTING_CONTENT:
                        // Already deferred behind an ad; the first stored content start is kept
                        // and later starts are ignored.
                        break;
                    case STARTING_CONTENT:
                        // While a clip is starting, only the clip is replaced; no new events are
                        // fired and the poller baselines stay as they were.
                        state.setClip(baseClipToClipCopier.asClip(playlist, clipIndex));
                        break;
                    case STARTING_AD:
                        state.setClip(baseClipToClipCopier.asClip(playlist, clipIndex));
                        break;
                    case ENDING_AD:
                        handleStartingContent(playlist, clipIndex);
                        break;
                    case PLAYING_AD:
                        // Content must not start while an ad plays, so the request is stored and
                        // replayed when the ad pod ends.
                        preStartingContentPlaylist = playlist;
                        preStartingContentClipIndex = clipIndex;
                        state.update(CustomerEventBusStateState.State.PRE_STARTING_CONTENT);
                        break;
                    case PLAYING_CONTENT:
                        // Moving straight from one content clip to the next: end the old clip,
                        // then start the new one.
                        handleEndingClip(playlist, state.getLastContentClip());
                        state.setClip(baseClipToClipCopier.asClip(playlist, clipIndex));
                        handleStartingClip(playlist, state.getLastContentClip());
                        lastContentCurrentPosition = videoKernelPlaybackMetrics.getPlaybackMetrics().getCurrentPosition();
                        lastLiveContentCurrentPosition = videoKernelPlaybackMetrics.getPlaybackMetrics().getLiveCurrentPosition();
                        state.setPlaylist(playlist);
                        state.update(CustomerEventBusStateState.State.STARTING_CONTENT);
                        break;
                    case LOADING_RELEASE:
                        state.setClip(baseClipToClipCopier.asClip(playlist, clipIndex));
                        handleStartingClip(playlist, state.getLastContentClip());
                        lastContentCurrentPosition = videoKernelPlaybackMetrics.getPlaybackMetrics().getCurrentPosition();
                        lastLiveContentCurrentPosition = videoKernelPlaybackMetrics.getPlaybackMetrics().getLiveCurrentPosition();
                        state.setPlaylist(playlist);
                        state.update(CustomerEventBusStateState.State.STARTING_CONTENT);
                        break;
                }
                break;
            case RELEASE_PLAYBACK_COMPLETE:
                switch (state.getState()) {
                    case PRE_STARTING_CONTENT:
                        // The deferred content start never happened, so the ad clip still open is
                        // ended before the release ends.
                        handleEndingClip(lastAdPlaylist, state.getLastAdClip());
                        break;
                }
                CustomerEventBusStateChange.State releaseStateChange = CustomerEventBusStateChange.State.ENDING_RELEASE;
                // The release end carries no clip and fires on this thread, after any ending clip
                // above.
                stateChangeHandler.fireEvent(new ValueChangeEvent<>(new CustomerEventBusStateChange(releaseStateChange, playlist, null)));
                hasPlayed = false;
                // Clearing hasPlayed keeps a later release load from firing a second
                // ENDING_RELEASE.
                state.update(CustomerEventBusStateState.State.ENDING_RELEASE);
                break;
            default:
                break;
        }
    }

    /**
     * Maps release lifecycle changes onto release start and end events, closing any clip still
     * active.
     */
    private synchronized void releaseStateHandler(ReleaseStateStatus status) {
        Debug.get().log("CustomerEventBusStateDefaultImpl, release state change: " + status.getState());
        switch (status.getState()) {
            case CLEARING_RELEASE:
                switch (state.getState()) {
                    // Clearing during playback ends the clip and then the release, in that order.
                    case PLAYING_CONTENT:
                        handleEndingClip(state.getCurrentPlaylist(), state.getLastContentClip());
                        handleEndRelease(state.getCurrentPlaylist(), state.getLastContentClip());
                        state.update(CustomerEventBusStateState.State.ENDING_CONTENT);
                        break;
                    case PLAYING_AD:
                        handleEndingClip(state.getCurrentPlaylist(), state.getLastAdClip());
                        handleEndRelease(state.getCurrentPlaylist(), state.getLastAdClip());
                        state.update(CustomerEventBusStateState.State.ENDING_AD);
                        break;
                    // A clip that was starting but never reached playing gets only the release
                    // end, with no ending clip.
                    case STARTING_CONTENT:
                        handleEndRelease(state.getCurrentPlaylist(), state.getLastContentClip());
                        state.update(CustomerEventBusStateState.State.ENDING_CONTENT);
                        break;
                    case STARTING_AD:
                        handleEndRelease(state.getCurrentPlaylist(), state.getLastAdClip());
                        state.update(CustomerEventBusStateState.State.ENDING_AD);
                        break;
                }
                break;
            case LOADING_RELEASE:
            case SETTING_RELEASE:
                switch (state.getState()) {
                    case PLAYING_CONTENT:
                        // Loading or setting a new release ends any playing clip against the full
                        // playlist of the old release.
                        handleEndingClip(fullPlaylist, state.getLastContentClip());
                        state.update(CustomerEventBusStateState.State.ENDING_CONTENT);
                        break;
                    case PLAYING_AD:
                        handleEndingClip(fullPlaylist, state.getLastAdClip());
                        state.update(CustomerEventBusStateState.State.ENDING_AD);
                        break;
                }
                // ENDING_RELEASE is sent only if the old release reached PLAYING and the state is
                // not RESTING; the state field may hold any clip, content or ad.
                if ((state.getState() != CustomerEventBusStateState.State.RESTING) && hasPlayed) {
                    handleEndRelease(fullPlaylist, state.getClip());
                }
                hasPlayed = false;
                break;
            case PLAYING:
                // Marks the release as played so a later load or change knows to fire
                // ENDING_RELEASE.
                hasPlayed = true;
                state.update(CustomerEventBusStateState.State.LOADING_RELEASE);

                // Captured before the event so the live-content and release-end handlers use this
                // release's playlist.
                fullPlaylist = status.getPlaylist();
                CustomerEventBusStateChange.State releaseStateChange = CustomerEventBusStateChange.State.LOADING_RELEASE;
                stateChangeHandler.fireEvent(new ValueChangeEvent<>(new CustomerEventBusStateChange(releaseStateChange, fullPlaylist, null)));
                break;
        }
    }

    @Override
    public synchronized void destroy() {
        timer.cancel();
        // Each registration is removed from the list before its handler is detached, so the list
        // ends empty.
        while (!handlerRegistrations.isEmpty()) {
            HandlerRegistration removed = handlerRegistrations.remove(0);
            removed.removeHandler();
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public HasValueChangeHandlers<CustomerEventBusStateChange> getStateChangeHandlers() {
        return stateChangeHandler;
    }

    @Override
    public Lifecycle getLifecycle() {
        return this;
    }
}
