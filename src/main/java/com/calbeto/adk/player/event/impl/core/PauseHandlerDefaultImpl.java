package com.calbeto.adk.player.event.impl.core;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.dispatcher.api.PauseHandler;
import com.calbeto.adk.player.event.dispatcher.api.SeekHandler;
import com.calbeto.adk.player.event.dispatcher.api.data.PauseStateChange;
import com.calbeto.adk.player.event.dispatcher.api.data.SeekStateChange;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.playback.api.data.PlaybackSeekComplete;
import com.calbeto.pdk.playback.api.metrics.HasPlaybackMetrics;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.state.api.CustomerMediaControllerRequest;
import com.calbeto.pdk.state.api.MediaPlayerControlProxy;
import com.calbeto.pdk.state.api.PlayerState;
import com.calbeto.pdk.state.api.PlayerStateStatusTimeline;
import com.calbeto.pdk.state.api.ReleaseState;
import com.calbeto.pdk.state.api.ReleaseStateStatus;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;
import javax.inject.Named;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the default implementation of the PauseHandler, responsible for firing domain PauseStateChanges when media is paused or resumed, via the user pressing resume button, or seeking.
 */
public class PauseHandlerDefaultImpl implements PauseHandler, Lifecycle {

	/**
	 * Listeners registered here receive PAUSE and UNPAUSE; each is fired only on a state
	 * transition, so one pause yields one PAUSE event.
	 */
	private final HasValueChangeHandlers<PauseStateChange> stateChangeHandlers = new HasValueChangeHandlersTrait<PauseStateChange>();
	private final List<HandlerRegistration> handlerRegistrations = new ArrayList<HandlerRegistration>();
	private Playlist currentPlaylist;
	private final HasPlaybackMetrics playerStatePlaybackMetrics;
	private final PlayerState playerState;
	private State state = PauseHandlerDefaultImpl.State.RESTING;
	private Clip currentContentClip = null;
	/**
	 * Position sampled when a pause request arrived; -1 until the first request. Heartbeats
	 * overwrite it while the pause is unconfirmed.
	 */
	private int pauseStartCurrentPosition = -1;
	private int playStartCurrentPosition = -1;
	/**
	 * Set by the seek handler's START_SEEK and cleared only by a non-native seek complete, so it
	 * can stay true across requests.
	 */
	private boolean seeking = false;

	@Inject
	public PauseHandlerDefaultImpl(
			@Named("playerStatePlaybackMetrics") HasPlaybackMetrics playerStatePlaybackMetrics,
			ReleaseState releaseState,
			PlayerState playerState,
			MediaPlayerControlProxy proxy,
			HasPlaybackStatusHandler playbackStatusHandler,
			SeekHandler seekHandler) {
		this.playerStatePlaybackMetrics = playerStatePlaybackMetrics;
		this.playerState = playerState;

		// listen for api requests (pause or play button)
		HandlerRegistration requestHandlerRegistration = proxy.getCustomerMediaControllerRequestHandler().addValueChangeHandler(new ValueChangeHandler<CustomerMediaControllerRequest>() {
			public void onValueChange(ValueChangeEvent<CustomerMediaControllerRequest> event) {
				customerMediaControllerRequestChangeHandler(event.getValue());
			}
		});
		handlerRegistrations.add(requestHandlerRegistration);

		// keep track of the current playlist
		handlerRegistrations.add(releaseState.getReleaseStateStatusHandler().addValueChangeHandler(new ValueChangeHandler<ReleaseStateStatus>() {

			public void onValueChange(ValueChangeEvent<ReleaseStateStatus> event) {
				currentPlaylist = event.getValue().getPlaylist();
			}
		}));

		// listen for notifications from the playerState so we know when to fire our KEY media pause/play events
		handlerRegistrations.add(playerState.getPlayerStateStatusTimelineHandler().addValueChangeHandler(new ValueChangeHandler<PlayerStateStatusTimeline>() {
			public void onValueChange(ValueChangeEvent<PlayerStateStatusTimeline> event) {
				playerStateStatusHandler(event.getValue());
			}
		}));

		// listen for seek start notifications so we know when we're seeking
		handlerRegistrations.add(seekHandler.getStateChangeHandlers().addValueChangeHandler(new ValueChangeHandler<SeekStateChange>() {
			public void onValueChange(ValueChangeEvent<SeekStateChange> event) {
				switch (event.getValue().getState()) {
				case START_SEEK:
					Debug.get().info("PauseHandlerDefaultImpl got START seek");
					seeking = true;
					break;
				case FINISH_SEEK:
					// finish is handled by the PlaybackSeekComplete handler below
					break;
				}
			}
		}));

		// listen for seek completed notifications so we know when seeking has finished
		handlerRegistrations.add(playbackStatusHandler.getOnSeekCompleteHandler().addValueChangeHandler(new ValueChangeHandler<PlaybackSeekComplete>() {

			public void onValueChange(ValueChangeEvent<PlaybackSeekComplete> event) {
				// ignore seek completes reported from native playback
				if (!event.getValue().isFromNative()) {
					Debug.get().info("PauseHandlerDefaultImpl got FINISH seek");
					seeking = false;
				}
			}
		}));

	}

	/**
	 * Customer requests only move the machine into a "starting" state; the event itself waits for
	 * playback to confirm, except where noted.
	 */
	private void customerMediaControllerRequestChangeHandler(CustomerMediaControllerRequest request) {
		Debug.get().log("PauseHandlerDefaultImpl, received customer api request: " + request.getType());
		switch (state) {
		// A START while a pause is still unconfirmed first fires PAUSE, so listeners always see
		// PAUSE before the UNPAUSE that PLAY_STARTING will produce.
		case PAUSE_STARTING:
			if (request.getType() == CustomerMediaControllerRequest.Type.START) {
				// PAUSE_STARTING --> START is used to capture the case when seeking stops at the same time as the pause button being pressed

				// fire the pause event
				stateChangeHandlers.fireEvent(new ValueChangeEvent<PauseStateChange>(new PauseStateChange(PauseStateChange.State.PAUSE, currentContentClip)));
			}
			// note we fallthrough here
		case PAUSING:
			if (request.getType() == CustomerMediaControllerRequest.Type.START) {
				state = PauseHandlerDefaultImpl.State.PLAY_STARTING;
				// Recorded so heartbeats can detect movement away from this position as proof of
				// resumed playback.
				playStartCurrentPosition = playerStatePlaybackMetrics.getPlaybackMetrics().getCurrentPosition();
				Debug.get().log("PauseHandlerDefaultImpl, changing state to: " + state);
			}
			break;
		case PLAYING:
			// START in PLAYING and PAUSE in PAUSING are ignored, so repeated button presses
			// produce no duplicate events.
			if (request.getType() == CustomerMediaControllerRequest.Type.PAUSE) {
				// A seek pause is confirmed at once, since position comparison is meaningless
				// while the playhead jumps.
				if (!playerStatePlaybackMetrics.getPlaybackMetrics().isLive() && seeking) {// if we're NOT live, and we're seeking, we can assume the pause came from the seek
					state = PauseHandlerDefaultImpl.State.PAUSING;
					stateChangeHandlers.fireEvent(new ValueChangeEvent<PauseStateChange>(new PauseStateChange(PauseStateChange.State.PAUSE, currentContentClip)));
				} else {// otherwise we record the pause start position then wait until playback changes state before sending the event
					state = PauseHandlerDefaultImpl.State.PAUSE_STARTING;
					pauseStartCurrentPosition = playerStatePlaybackMetrics.getPlaybackMetrics().getCurrentPosition();
					Debug.get().log("PauseHandlerDefaultImpl, changing state to: " + state);
				}
			}
			break;
		};
	}

	/**
	 * Timeline notifications confirm pending transitions; RELEASE_START and RELEASE_END reset to
	 * RESTING so a new release starts clean.
	 */
	private void playerStateStatusHandler(PlayerStateStatusTimeline timeline) {
		Debug.get().log("PauseHandlerDefaultImpl, received play state change: " + timeline.getState());
		Clip clip = timeline.getClip();
		switch (timeline.getState()) {
		case RELEASE_START:
			state = PauseHandlerDefaultImpl.State.RESTING;
			break;
		// Content must load before any request is honoured; requests arriving in RESTING fall
		// through the switch unhandled.
		case MEDIA_LOAD:
			// keep up-to-date on the current content clip
			currentContentClip = clip;
			if (state == PauseHandlerDefaultImpl.State.RESTING) {
				state = PauseHandlerDefaultImpl.State.PLAYING;
			}
			break;
		case MEDIA_START:
			// leave the resting state once media starts
			if (state == PauseHandlerDefaultImpl.State.RESTING) {
				state = PauseHandlerDefaultImpl.State.PLAYING;
			}
			break;
		case MEDIA_PLAYING:
			// keep up-to-date on the current content clip
			currentContentClip = clip;

			// fire the unpause event
			if (state == PauseHandlerDefaultImpl.State.PLAY_STARTING) {
				Debug.get().log(PauseHandlerDefaultImpl.class.getSimpleName() + ", media playing, changing state " + state + " --> " + PauseHandlerDefaultImpl.State.PLAYING);
				Debug.get().log(PauseHandlerDefaultImpl.class.getSimpleName() + ", firing unpause");
				state = PauseHandlerDefaultImpl.State.PLAYING;
				stateChangeHandlers.fireEvent(new ValueChangeEvent<PauseStateChange>(new PauseStateChange(PauseStateChange.State.UNPAUSE, clip)));
			}
			break;
		case MEDIA_STALLING:
			// fire the pause event
			if (state == PauseHandlerDefaultImpl.State.PAUSE_STARTING) {
				Debug.get().log(PauseHandlerDefaultImpl.class.getSimpleName() + ", media playing, changing state " + state + " --> " + PauseHandlerDefaultImpl.State.PAUSING);
				Debug.get().log(PauseHandlerDefaultImpl.class.getSimpleName() + ", firing pause");
				state = PauseHandlerDefaultImpl.State.PAUSING;
				stateChangeHandlers.fireEvent(new ValueChangeEvent<PauseStateChange>(new PauseStateChange(PauseStateChange.State.PAUSE, clip)));
			}
			break;
		case HEARTBEAT:
			timerStatusChangeHandler();
			break;
		case RELEASE_END:
			state = PauseHandlerDefaultImpl.State.RESTING;
			break;
		default:
			break;
		}
	}

	/**
	 * Polled on each heartbeat to confirm pending transitions when no MEDIA_PLAYING or
	 * MEDIA_STALLING arrives.
	 */
	private void timerStatusChangeHandler() {
		boolean live = playerStatePlaybackMetrics.getPlaybackMetrics().isLive();
		boolean playing = playerStatePlaybackMetrics.getPlaybackMetrics().isPlaying();

		switch (state) {
		case PAUSE_STARTING:
			int currentPosition = playerStatePlaybackMetrics.getPlaybackMetrics().getCurrentPosition();
			// For VOD, an unchanged position across two samples means paused; e.g. 12000 then
			// 12000 confirms, 12000 then 12250 updates the baseline and waits. A position of -1
			// never confirms by position.
			if ((!live && currentPosition != -1 && pauseStartCurrentPosition == currentPosition) // as long as currentPosition is valid, if we match previous position, we're paused
					|| (live && !playing) // if live and state isn't PLAYING, then we're pretty sure paused
					|| (!live && seeking)) { // if we're NOT live, and we're seeking, we can assume the pause came from the seek
				Debug.get().log("PauseHandlerDefaultImpl, firing MediaPauseEvent");
				state = PauseHandlerDefaultImpl.State.PAUSING;
				stateChangeHandlers.fireEvent(new ValueChangeEvent<PauseStateChange>(new PauseStateChange(PauseStateChange.State.PAUSE, currentContentClip)));
			} else {
				// Moving the baseline means the pause is confirmed only once two consecutive
				// heartbeats report the same position.
				pauseStartCurrentPosition = currentPosition;
			}
			break;
		case PLAY_STARTING:
			currentPosition = playerStatePlaybackMetrics.getPlaybackMetrics().getCurrentPosition();
			// Unlike pausing, the baseline is not updated here: any move from the request-time
			// position confirms play.
			if ((!live && currentPosition != -1 && playStartCurrentPosition != currentPosition) // as long as currentPosition is valid, if we don't match previous position, we're playing again
					|| (live && playing)) { // if live we can just check if state is playing
				Debug.get().log("PauseHandlerDefaultImpl, firing MediaUnPauseEvent");
				state = PauseHandlerDefaultImpl.State.PLAYING;
				stateChangeHandlers.fireEvent(new ValueChangeEvent<PauseStateChange>(new PauseStateChange(PauseStateChange.State.UNPAUSE, currentContentClip)));
			}
			break;
		}
	}

	public void destroy() {
		// Removing from the front while draining leaves the list empty, so a second destroy does
		// nothing.
		while (!handlerRegistrations.isEmpty()) {
			handlerRegistrations.remove(0).removeHandler();
		}
	}

	public HasValueChangeHandlers<PauseStateChange> getStateChangeHandlers() {
		return stateChangeHandlers;
	}

	public Lifecycle getLifecycle() {
		return this;
	}

	private enum State {
		RESTING, PAUSE_STARTING, PAUSING, PLAY_STARTING, PLAYING
	}

	public void onPause() {}

	public void onResume() {}
}
