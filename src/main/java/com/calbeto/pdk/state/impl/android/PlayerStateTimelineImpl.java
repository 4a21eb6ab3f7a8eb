/*
 * Drives playback of a playlist by turning public commands and timeline events into inputs for a
 * core state machine, and by reacting to its state changes. play, stop and standby become
 * state-machine inputs. Timeline events from the loader are queued on the player thread, where
 * they become inputs and are also republished to listeners as PlayerStateStatusTimeline events.
 * State changes choose the active player type on the proxy, start or cancel the timeline load, and
 * emit release start and end events. The current playlist and a clip table built from it are
 * shared by timeline preparation and by every status event that reports a clip.
 */
package com.calbeto.pdk.state.impl.android;

import com.calbeto.adk.player.di.domain.impl.PlaylistHolder;
import com.calbeto.adk.player.thread.api.HasPlayerThread;
import com.calbeto.adk.player.thread.api.PlayerThread;
import com.calbeto.adk.timeline.timeline.api.TimelineEvent;
import com.calbeto.adk.timeline.timeline.api.TimelineLoader;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.ads.api.AdvertiserImplementationShared;
import com.calbeto.pdk.ads.api.HasAdvertiserImplementations;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.error.api.PlayerException;
import com.calbeto.pdk.player.control.api.HasMediaPlayerControl;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.state.api.CanGetTimelineFunctionalView;
import com.calbeto.pdk.state.api.CanShowPlayer;
import com.calbeto.pdk.state.api.MediaPlayerControlProxy;
import com.calbeto.pdk.state.api.PlayerStateStatusTimeline;
import com.calbeto.pdk.state.api.PlayerStateTimeline;
import com.calbeto.pdk.state.impl.shared.PlayerStateCoreTimeline;
import com.calbeto.pdk.state.impl.shared.player.contentutil.ContentCopier;
import com.calbeto.state.dsl.Function;
import com.calbeto.state.dsl.OnInput;
import com.calbeto.state.dsl.StateExit;
import com.calbeto.state.dsl.StateMachine;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;
import javax.inject.Named;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * PlayerStateTimelineImpl manages playback of a playlist via the Android player
 */
public class PlayerStateTimelineImpl implements PlayerStateTimeline {

  /**
   * Each instance gets its own core state machine. PlayerStateCoreTimeline decides which
   * transitions happen; this class only reacts to them through the hooks wired in the constructor.
   */
  private final StateMachine<PlayerStateCoreTimeline.State, PlayerStateCoreTimeline.Input, PlayerStateCoreTimeline.Data> stateMachine =
      new PlayerStateCoreTimeline().getStateMachine();
  /**
   * Listeners registered here get every release and media status event this class fires, in the
   * order it fires them.
   */
  private final HasValueChangeHandlers<PlayerStateStatusTimeline> playerStateStatusTimelineHandler =
      new HasValueChangeHandlersTrait<>();
  private final MediaPlayerControlProxy mediaPlayerControlProxy;

  private final TimelineLoader timelineLoader;

  /**
   * Its only use is to give advertisers a copy of the playlist to prepare ads from.
   */
  private final ContentCopier copier = new ContentCopier();

  /**
   * Maps each clip's hashCode to the clip. It is rebuilt on each prepareTimeline and read whenever
   * an event needs to report its clip. When two clips have the same hash code, only the one put
   * last is kept.
   */
  private final Map<Integer, Clip> clipMap = new HashMap<>();
  /**
   * Starts as an empty playlist, so the field is never null before the first prepareTimeline
   * replaces it.
   */
  private Playlist playlist = new Playlist();

  private final CanShowPlayer canShowPlayer;
  private final HasMediaPlayerControl playerStateMediaPlayerControl;
  private final CanGetTimelineFunctionalView canGetTimelineFunctionalView;
  private final PlayerThread playerThread;

  private final HasPlayerExceptionListener hasPlayerExceptionListener;

  private final Collection<AdvertiserImplementationShared> advertiserImplementations;
  private final PlaylistHolder playlistHolder;

  /**
   * Holds the data that came with the RELOADING transition, so that
   * PREPARING_TIMELINE_AFTER_RELOADING can prepare the same playlist again. It is null until the
   * first reload.
   */
  private PlayerStateCoreTimeline.Data reloadingPlayerStateData;

  @Inject
  public PlayerStateTimelineImpl(
      MediaPlayerControlProxy mediaPlayerControlProxy, TimelineLoader timelineLoader,
      CanShowPlayer canShowPlayer, HasAdvertiserImplementations hasAdvertiserImplementations,
      @Named("playerStateMediaPlayerControl") HasMediaPlayerControl playerStateMediaPlayerControl,
      HasPlayerThread hasPlayerThread,
      CanGetTimelineFunctionalView canGetTimelineFunctionalView,
      HasPlayerExceptionListener hasPlayerExceptionListener, PlaylistHolder playlistHolder) {
    this.mediaPlayerControlProxy = mediaPlayerControlProxy;
    this.timelineLoader = timelineLoader;
    this.canShowPlayer = canShowPlayer;
    this.playerStateMediaPlayerControl = playerStateMediaPlayerControl;
    this.canGetTimelineFunctionalView = canGetTimelineFunctionalView;
    // Only the thread is kept, because every later use goes through its executor service.
    this.playerThread = hasPlayerThread.getPlayerThread();
    this.hasPlayerExceptionListener = hasPlayerExceptionListener;
    this.advertiserImplementations = hasAdvertiserImplementations.getAdvertiserImplementations();
    this.playlistHolder = playlistHolder;

    // Timeline events are not handled on the thread that fires them. Each one is queued on the
    // player thread, so timelineEventHandler and the state inputs it makes run there, in the order
    // the executor runs the tasks.
    timelineLoader.getTimeline().getTimelineEventHandler()
        .addValueChangeHandler(new ValueChangeHandler<TimelineEvent>() {
          @Override public void onValueChange(final ValueChangeEvent<TimelineEvent> event) {
            submitRunnable(new Runnable() {
              @Override public void run() {
                timelineEventHandler(event.getValue());
              }
            });
          }
        });

    // Wires three hooks: every transition goes to onStateChange and every input goes to
    // onStateInput. The exit guard always returns true, so this class never vetoes a transition
    // the core machine allows.
    stateMachine
        .call(new Function<PlayerStateCoreTimeline.State, PlayerStateCoreTimeline.Data>() {
          @Override public void when(PlayerStateCoreTimeline.State oldState,
              PlayerStateCoreTimeline.State newState,
              PlayerStateCoreTimeline.Data input) {
            onStateChange(oldState, newState, input);
          }
        })
        .call(
        new OnInput<PlayerStateCoreTimeline.State, PlayerStateCoreTimeline.Data>() {
          @Override public void when(PlayerStateCoreTimeline.State currentState,
              PlayerStateCoreTimeline.Data input) {
            onStateInput(currentState, input);
          }
        }).allow(new StateExit<PlayerStateCoreTimeline.State, PlayerStateCoreTimeline.Data>() {
      @Override
      public boolean when(PlayerStateCoreTimeline.State currentState,
          PlayerStateCoreTimeline.State desiredState,
          PlayerStateCoreTimeline.Data input) {
        return true;
      }
    }).end();
  }

  /**
   * Runs the side effects of entering a state. It is keyed on the new state only, so the same
   * action runs whatever the old state was. States not listed here do nothing.
   */
  private void onStateChange(PlayerStateCoreTimeline.State oldState,
      PlayerStateCoreTimeline.State newState,
      PlayerStateCoreTimeline.Data data) {
    Debug.get().log(PlayerStateTimelineImpl.class.getSimpleName() + ", state change: "
        + oldState + " --> " + newState);
    switch (newState) {
      case PREPARING_TIMELINE:
        prepareTimeline(data);
        break;
      case PLAYING_CONTENT:
        // The current media's live flag decides between the LIVE and CONTENT players. Because of
        // this, the data that brings the machine into this state must carry a timeline event.
        if (data.getTimelineEvent().getCurrentMedia().isLive()) {
          mediaPlayerControlProxy.switchPlayerType(MediaPlayerControlProxy.PlayerType.LIVE);
        } else {
          mediaPlayerControlProxy.switchPlayerType(
              MediaPlayerControlProxy.PlayerType.CONTENT);
        }
        break;
      case PLAYING_ADS:
        mediaPlayerControlProxy.switchPlayerType(MediaPlayerControlProxy.PlayerType.AD);
        break;
      case RELOADING:
        // The data is saved before the cancel ends the current timeline. The later
        // PREPARING_TIMELINE_AFTER_RELOADING step reloads from this saved data, not from its own
        // input.
        reloadingPlayerStateData = data;
        timelineLoader.getTimeline().cancel();
        break;
      case PREPARING_TIMELINE_AFTER_RELOADING:
        // Both release-end events are fired before prepareTimeline runs. They report
        // this.playlist, which prepareTimeline then overwrites, so firing them first reports the
        // playlist that ended. The order, PRE then END, is the same as in FINISHING.
        playerStateStatusTimelineHandler
            .fireEvent(new ValueChangeEvent<PlayerStateStatusTimeline>(
                new PlayerStateStatusTimeline(
                    PlayerStateStatusTimeline.State.RELEASE_END_PRE,
                    this.playlist, null, null)));
        playerStateStatusTimelineHandler
            .fireEvent(new ValueChangeEvent<PlayerStateStatusTimeline>(
                new PlayerStateStatusTimeline(PlayerStateStatusTimeline.State.RELEASE_END,
                    this.playlist, null, null)));

        prepareTimeline(reloadingPlayerStateData);
        break;
      case CANCELING:
        // Only the timeline is cancelled. The playlist and clipMap stay as they are, so later
        // status events still report the last playlist.
        timelineLoader.getTimeline().cancel();
        break;
      case FINISHING:
        // These are the same two release-end events as after a reload, fired before PLAYBACK_ENDED
        // so listeners see the release end first.
        playerStateStatusTimelineHandler
            .fireEvent(new ValueChangeEvent<PlayerStateStatusTimeline>(
                new PlayerStateStatusTimeline(
                    PlayerStateStatusTimeline.State.RELEASE_END_PRE,
                    this.playlist, null, null)));
        playerStateStatusTimelineHandler
            .fireEvent(new ValueChangeEvent<PlayerStateStatusTimeline>(
                new PlayerStateStatusTimeline(PlayerStateStatusTimeline.State.RELEASE_END,
                    this.playlist, null, null)));

        // Feeds PLAYBACK_ENDED back into the machine from inside its own transition callback, so
        // finishing moves on without any outside call.
        stateMachine.input(PlayerStateCoreTimeline.Input.PLAYBACK_ENDED,
            new PlayerStateCoreTimeline.Data(
                PlayerStateCoreTimeline.Input.PLAYBACK_ENDED));
        break;
      case STANDING_BY:
        // The player is switched to standby here as well as in onStateInput, so entering this
        // state by any input also selects the standby player.
        mediaPlayerControlProxy.switchPlayerType(MediaPlayerControlProxy.PlayerType.STANDBY);
        break;
    }
  }

  /**
   * Runs for every input, whatever the state. A STANDBY input switches the player to standby at
   * once, even if the core machine makes no transition for it.
   */
  private void onStateInput(PlayerStateCoreTimeline.State currentState,
      PlayerStateCoreTimeline.Data input) {
    Debug.get().log(PlayerStateTimelineImpl.class.getSimpleName() + ", state input: " + input.getInput() + " in state " + currentState);
    if (input.getInput() == PlayerStateCoreTimeline.Input.STANDBY) {
      mediaPlayerControlProxy.switchPlayerType(MediaPlayerControlProxy.PlayerType.STANDBY);
    }
  }

  @Override public HasValueChangeHandlers<PlayerStateStatusTimeline> getPlayerStateStatusHandler() {
    return playerStateStatusTimelineHandler;
  }

  /**
   * Only queues a RELEASE_STARTED input with the playlist. The playlist is stored and loaded
   * later, by prepareTimeline, when the machine enters PREPARING_TIMELINE.
   */
  @Override public void play(final Playlist playlist) {
    stateMachine.input(PlayerStateCoreTimeline.Input.RELEASE_STARTED,
        new PlayerStateCoreTimeline.Data(PlayerStateCoreTimeline.Input.RELEASE_STARTED, playlist));
  }

  @Override public void pause() {
  }

  /**
   * Stop carries no playlist. The core machine decides whether this leads to CANCELING, which
   * cancels the timeline.
   */
  @Override public void stop() {
    stateMachine.input(PlayerStateCoreTimeline.Input.RELEASE_CANCELED,
        new PlayerStateCoreTimeline.Data(PlayerStateCoreTimeline.Input.RELEASE_CANCELED));
  }


  /**
   * Standby is sent as an input. onStateInput switches the player straight away, and entering
   * STANDING_BY switches it again.
   */
  @Override public void standby() {
    stateMachine.input(PlayerStateCoreTimeline.Input.STANDBY,
        new PlayerStateCoreTimeline.Data(PlayerStateCoreTimeline.Input.STANDBY));
  }

  /**
   * Order matters here. The field is set first so RELEASE_START carries the new playlist. Ads are
   * prepared before the load. The clip table is rebuilt before the load so timeline events for the
   * new clips can find them. For a playlist with clips A and B, clipMap ends with two entries,
   * keyed by A.hashCode() and B.hashCode().
   */
  private void prepareTimeline(PlayerStateCoreTimeline.Data data) {
    playlist = data.getPlaylist();
    playlistHolder.setPlaylist(playlist);

    playerStateStatusTimelineHandler
        .fireEvent(new ValueChangeEvent<PlayerStateStatusTimeline>(
            new PlayerStateStatusTimeline(
                PlayerStateStatusTimeline.State.RELEASE_START,
                this.playlist, null, null)));

    prepareAds(playlist);

    clipMap.clear();
    for (Clip clip : playlist.getClips()) {
      int key = clip.hashCode();
      clipMap.put(key, clip);
    }

    // Reset always comes before load, including the reload that follows a cancel.
    timelineLoader.reset();
    timelineLoader.load(playlist);
  }

  /**
   * Makes one copy and hands it to each advertiser in collection order, instead of the playlist
   * held in this.playlist.
   */
  private void prepareAds(Playlist playlist) {
    Playlist clone = copier.copyPlaylist(playlist);
    for (AdvertiserImplementationShared adv : advertiserImplementations) {
      adv.prepareAds(clone);
    }
  }


  /**
   * Turns each timeline event into listener events, state-machine inputs, or both. It runs on the
   * player thread through submitRunnable. Event types not listed are ignored.
   */
  private void timelineEventHandler(TimelineEvent timelineEvent) {
    switch (timelineEvent.getType()) {
      case TIMELINE_START:
        stateMachine.input(
            PlayerStateCoreTimeline.Input.TIMELINE_STARTED,
            new PlayerStateCoreTimeline.Data(
                PlayerStateCoreTimeline.Input.TIMELINE_STARTED,
                timelineEvent));
        break;
      case TIMELINE_END:
        stateMachine.input(
            PlayerStateCoreTimeline.Input.TIMELINE_ENDED,
            new PlayerStateCoreTimeline.Data(
                PlayerStateCoreTimeline.Input.TIMELINE_ENDED,
                timelineEvent));
        break;
      case MEDIA_LOAD_START:
        // Listeners hear MEDIA_LOAD before the input below can make the machine switch player
        // type.
        dispatchMediaEvent(timelineEvent);
        // The media type picks the input: CONTENT gives CONTENT_MEDIA_STARTED and AD gives
        // AD_MEDIA_STARTED. Any other type still dispatches the event but sends no input.
        switch (timelineEvent.getCurrentMedia().getMediaType()) {
          case CONTENT:
            stateMachine.input(
                PlayerStateCoreTimeline.Input.CONTENT_MEDIA_STARTED,
                new PlayerStateCoreTimeline.Data(
                    PlayerStateCoreTimeline.Input.CONTENT_MEDIA_STARTED,
                    timelineEvent));
            break;
          case AD:
            stateMachine.input(
                PlayerStateCoreTimeline.Input.AD_MEDIA_STARTED,
                new PlayerStateCoreTimeline.Data(
                    PlayerStateCoreTimeline.Input.AD_MEDIA_STARTED,
                    timelineEvent));
            break;
        }
        break;
      case MEDIA_START:
        dispatchMediaEvent(timelineEvent);
        break;
      case MEDIA_PLAYING:
        dispatchMediaEvent(timelineEvent);
        break;
      case MEDIA_STALLING:
        dispatchMediaEvent(timelineEvent);
        break;
      case MEDIA_DURATION_ADJUST:

        // The clip is looked up by the media location's guid. It is found only when that guid
        // equals a hashCode key stored by prepareTimeline; otherwise the adjustment is skipped.
        Clip clip = clipMap.get(timelineEvent.getCurrentMedia().getLocation().getGuid());
        if (clip != null) {
          // Every boundary and length of the clip and its base clip is reset to the measured
          // duration, starting at zero. For a duration of 30000, the clip runs from 0 to 30000,
          // and its length, media length, true length and release length all become 30000. No
          // listener event is fired for this.
          int adjustDuration = timelineEvent.getCurrentMedia().getDuration();
          clip.setStartTime(0);
          clip.setEndTime(adjustDuration);
          clip.getBaseClip().setClipBegin(0);
          clip.getBaseClip().setClipEnd(adjustDuration);

          clip.setLength(adjustDuration);
          clip.getBaseClip().setTrueLength(adjustDuration);

          clip.setMediaLength(adjustDuration);
          clip.getBaseClip().setReleaseLength(adjustDuration);
        }
        break;
      case SEEK_REQUEST:
        dispatchMediaEvent(timelineEvent);
        break;
      case MEDIA_END:
        // Dispatching before the input means MEDIA_END reaches listeners before the machine reacts
        // to the end of the media.
        dispatchMediaEvent(timelineEvent);

        stateMachine.input(
            PlayerStateCoreTimeline.Input.MEDIA_ENDED,
            new PlayerStateCoreTimeline.Data(
                PlayerStateCoreTimeline.Input.MEDIA_ENDED,
                timelineEvent));
        break;
      case MEDIA_ERROR:
        // Listeners get the error codes through MEDIA_ERROR before the machine receives the
        // MEDIA_ERROR input.
        dispatchMediaEvent(timelineEvent);

        stateMachine.input(
            PlayerStateCoreTimeline.Input.MEDIA_ERROR,
            new PlayerStateCoreTimeline.Data(
                PlayerStateCoreTimeline.Input.MEDIA_ERROR,
                timelineEvent));
        break;
      case HEARTBEAT:
        dispatchMediaEvent(timelineEvent);
        break;
      case LIVE_SWITCH:
        Debug.get().log("switching to live", PlayerStateTimelineImpl.class.getSimpleName());
        // Switches straight to the live player with no state-machine input, so the machine's state
        // does not change.
        mediaPlayerControlProxy.switchPlayerType(MediaPlayerControlProxy.PlayerType.LIVE);
        break;
    }
  }

  /**
   * Republishes a timeline event as one or more status events. Each one carries the current
   * playlist and the clip found in clipMap by the media location's guid, which is null when no key
   * matches.
   */
  private void dispatchMediaEvent(final TimelineEvent timelineEvent) {
    switch (timelineEvent.getType()) {
      case MEDIA_LOAD_START:
        playerStateStatusTimelineHandler
            .fireEvent(new ValueChangeEvent<PlayerStateStatusTimeline>(
                new PlayerStateStatusTimeline(
                    PlayerStateStatusTimeline.State.MEDIA_LOAD,
                    this.playlist,
                    this.clipMap.get(Integer.valueOf(timelineEvent.getCurrentMedia()
                        .getLocation().getGuid())), null)));
        break;
      case MEDIA_START:
        // A media start gives three events in a fixed order, MEDIA_START_PRE, MEDIA_START and
        // MEDIA_START_POST, all with the same clip.
        playerStateStatusTimelineHandler
            .fireEvent(new ValueChangeEvent<PlayerStateStatusTimeline>(
                new PlayerStateStatusTimeline(
                    PlayerStateStatusTimeline.State.MEDIA_START_PRE,
                    this.playlist,
                    this.clipMap.get(Integer.valueOf(timelineEvent.getCurrentMedia()
                        .getLocation().getGuid())), null)));

        playerStateStatusTimelineHandler
            .fireEvent(new ValueChangeEvent<PlayerStateStatusTimeline>(
                new PlayerStateStatusTimeline(
                    PlayerStateStatusTimeline.State.MEDIA_START,
                    this.playlist,
                    this.clipMap.get(Integer.valueOf(timelineEvent.getCurrentMedia()
                        .getLocation().getGuid())), null)));

        playerStateStatusTimelineHandler
            .fireEvent(new ValueChangeEvent<PlayerStateStatusTimeline>(
                new PlayerStateStatusTimeline(
                    PlayerStateStatusTimeline.State.MEDIA_START_POST,
                    this.playlist,
                    this.clipMap.get(Integer.valueOf(timelineEvent.getCurrentMedia()
                        .getLocation().getGuid())), null)));
        break;
      case MEDIA_PLAYING:
        // The time info here uses the player control's duration and position read at dispatch
        // time, not values stored in the event.
        playerStateStatusTimelineHandler
            .fireEvent(new ValueChangeEvent<PlayerStateStatusTimeline>(
                new PlayerStateStatusTimeline(
                    PlayerStateStatusTimeline.State.MEDIA_PLAYING,
                    this.playlist,
                    this.clipMap.get(Integer.valueOf(timelineEvent.getCurrentMedia()
                        .getLocation().getGuid())),
                    TimeInfoTimelineUtil.timeInfoFromMedia(
                        timelineEvent.getCurrentMedia(),
                        playerStateMediaPlayerControl.asMediaPlayerControl().getDuration(),
                        playerStateMediaPlayerControl.asMediaPlayerControl().getCurrentPosition()))));

        break;
      case MEDIA_STALLING:
        playerStateStatusTimelineHandler
            .fireEvent(new ValueChangeEvent<PlayerStateStatusTimeline>(
                new PlayerStateStatusTimeline(
                    PlayerStateStatusTimeline.State.MEDIA_STALLING,
                    this.playlist,
                    this.clipMap.get(Integer.valueOf(timelineEvent.getCurrentMedia()
                        .getLocation().getGuid())),
                    TimeInfoTimelineUtil.timeInfoFromMedia(
                        timelineEvent.getCurrentMedia(),
                        playerStateMediaPlayerControl.asMediaPlayerControl().getDuration(),
                        playerStateMediaPlayerControl.asMediaPlayerControl().getCurrentPosition()))));

        break;
      case SEEK_REQUEST:
        // The player type chooses which functional view computes the destination duration. Content
        // defaults to CONTENT and becomes LIVE when the destination resource reports live; ads use
        // AD. Media types other than CONTENT and AD keep the CONTENT default.
        MediaPlayerControlProxy.PlayerType playerType = MediaPlayerControlProxy.PlayerType.CONTENT;
        switch (timelineEvent.getDestinationMedia().getMediaType()) {
          case CONTENT:
            playerType = timelineEvent.getDestinationMedia().getResource().asLiveMediaPlayerControl()
                .isLive() ? MediaPlayerControlProxy.PlayerType.LIVE
                : MediaPlayerControlProxy.PlayerType.CONTENT;

            break;
          case AD:
            playerType = MediaPlayerControlProxy.PlayerType.AD;
            break;
        }

        // Carries both the current and the destination clip, with time info for each. The current
        // side combines the player's duration with positions recorded in the event. The
        // destination's position within its resource is the location offset plus the destination
        // media offset, so an offset of 10000 and a media offset of 2500 give 12500.
        playerStateStatusTimelineHandler
            .fireEvent(new ValueChangeEvent<PlayerStateStatusTimeline>(
                new PlayerStateStatusTimeline(
                    PlayerStateStatusTimeline.State.SEEK_REQUEST,
                    this.playlist,
                    this.clipMap.get(Integer.valueOf(timelineEvent.getCurrentMedia()
                        .getLocation().getGuid())),
                    this.clipMap.get(Integer.valueOf(timelineEvent
                        .getDestinationMedia().getLocation().getGuid())),
                    TimeInfoTimelineUtil.timeInfoFromMedia(
                        timelineEvent.getCurrentMedia(),
                        playerStateMediaPlayerControl.asMediaPlayerControl().getDuration(),
                        timelineEvent.getCurrentPosition(),
                        timelineEvent.getResourcePosition(),
                        timelineEvent.getClipCurrentPosition()),
                    TimeInfoTimelineUtil.timeInfoFromMedia(
                        timelineEvent.getDestinationMedia(),
                        canGetTimelineFunctionalView.get(playerType).getDuration(
                        timelineEvent.getMedias(), timelineEvent.getDestinationMedia()),
                        timelineEvent.getDestinationPosition(),
                        timelineEvent.getDestinationMedia().getLocation().getOffset()
                            + timelineEvent.getDestinationMediaOffset(),
                        timelineEvent
                            .getDestinationMediaOffset()), -1, -1)));
        break;
      case MEDIA_END:
        playerStateStatusTimelineHandler
            .fireEvent(new ValueChangeEvent<PlayerStateStatusTimeline>(
                new PlayerStateStatusTimeline(
                    PlayerStateStatusTimeline.State.MEDIA_END,
                    this.playlist,
                    this.clipMap.get(Integer.valueOf(timelineEvent.getCurrentMedia()
                        .getLocation().getGuid())), null)));

        break;
      case MEDIA_ERROR:
        // Both error codes are passed on from the event unchanged, and no time info is attached.
        playerStateStatusTimelineHandler
            .fireEvent(new ValueChangeEvent<PlayerStateStatusTimeline>(
                new PlayerStateStatusTimeline(
                    PlayerStateStatusTimeline.State.MEDIA_ERROR,
                    this.playlist,
                    this.clipMap.get(Integer.valueOf(timelineEvent.getCurrentMedia()
                        .getLocation().getGuid())),
                    null,
                    timelineEvent.getErrorCode(),
                    timelineEvent.getExtraErrorCode())));
        break;
      case HEARTBEAT:
        playerStateStatusTimelineHandler
            .fireEvent(new ValueChangeEvent<PlayerStateStatusTimeline>(
                new PlayerStateStatusTimeline(
                    PlayerStateStatusTimeline.State.HEARTBEAT,
                    this.playlist,
                    this.clipMap.get(Integer.valueOf(timelineEvent.getCurrentMedia()
                        .getLocation().getGuid())), null)));
        break;
    }
  }

  /**
   * Runs a callable on the player thread and blocks the caller until it finishes, then returns its
   * result. After an interrupt or a failure inside the callable, it fires a PlayerException and
   * returns null.
   */
  private <T> T submitCallableSync(Callable<T> runnable) {
    if (playerThread.asExecutorService().isShutdown() || playerThread.asExecutorService()
        .isTerminated()) {
      hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(
          new PlayerException("failed to timeline because player thread is unavailable.", 0, 0)));
    }
    try {
      Future<T> future = playerThread.asExecutorService().submit(runnable);
      return future.get();
    } catch (InterruptedException | ExecutionException e) {
      hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(
          new PlayerException("failed to timeline because player thread is unavailable.", 0, 0)));
    }
    return null;
  }

  /**
   * Queues a task on the player thread without waiting. If the executor is shut down or
   * terminated, the task is dropped and a PlayerException goes to the exception listener, so the
   * timeline event the task carried is lost.
   */
  private void submitRunnable(Runnable runnable) {
    if (playerThread.asExecutorService().isShutdown() || playerThread.asExecutorService()
        .isTerminated()) {
      hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(
          new PlayerException("failed to timeline because player thread is unavailable.", 0, 0)));
      return;
    }
    playerThread.asExecutorService().submit(runnable);
  }
}
