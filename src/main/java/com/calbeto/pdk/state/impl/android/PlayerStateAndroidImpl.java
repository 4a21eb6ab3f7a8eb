/*
 * Drives Android playback through a state machine from PlayerStateCore, turning PlayerState
 * actions and player or ad events into state inputs. The constructor registers listeners on the
 * playback player and ad controller, then attaches a state-change callback, an input callback and
 * an exit rule to the machine. Each state entry in onStateChange calls the media control proxy,
 * playback player, ad controller and DelayedStart. The PRE_ADS state immediately re-inputs ADS, so
 * every chapter change or finish passes through ADS, which either plays ads or returns to
 * PLAYBACK. Status events go out through the shared PlayerStateStatusDispatch, tagged with the
 * last chapter index seen.
 */
package com.calbeto.pdk.state.impl.android;

import com.calbeto.adk.player.di.domain.impl.PlaylistHolder;
import com.calbeto.adk.player.thread.api.HasPlayerThread;
import com.calbeto.adk.videokernel.api.CanShowVideo;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.player.control.api.HasMediaPlayerControl;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.state.api.CanShowPlayer;
import com.calbeto.pdk.state.api.HasPlaylistInfo;
import com.calbeto.pdk.state.api.MediaPlayerControlProxy;
import com.calbeto.pdk.state.api.PlaybackPlayer;
import com.calbeto.pdk.state.api.PlayerState;
import com.calbeto.pdk.state.api.PlayerStateData;
import com.calbeto.pdk.state.api.PlayerStateStatus;
import com.calbeto.pdk.state.api.PlayerStateStatusTimeline;
import com.calbeto.pdk.state.api.data.PlaylistInfo;
import com.calbeto.pdk.state.api.event.AdGroupFinish;
import com.calbeto.pdk.state.api.event.PlayerChapterChange;
import com.calbeto.pdk.state.api.event.PlayerChapterChangeData;
import com.calbeto.pdk.state.api.event.PlayerFinishChange;
import com.calbeto.pdk.state.api.event.PlayerStartChange;
import com.calbeto.pdk.state.impl.shared.PlayerStateCore;
import com.calbeto.pdk.state.impl.shared.ads.AdController;
import com.calbeto.state.dsl.Function;
import com.calbeto.state.dsl.OnInput;
import com.calbeto.state.dsl.StateExit;
import com.calbeto.state.dsl.StateMachine;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;
import javax.inject.Named;

public class PlayerStateAndroidImpl implements PlayerState {

    private final MediaPlayerControlProxy mediaPlayerControlProxy;
    private final CanShowPlayer canShowPlayer;
    private final CanShowVideo canShowVideo;
    private final PlaybackPlayer playbackPlayer;
    private final AdController adController;
    private final HasMediaPlayerControl chapteredMediaPlayerControl;
    private final HasPlaylistInfo hasPlaylistInfo;
    /**
     * Holds the playlist set on entering PRE_PLAYBACK; the ADS state reads the current clip from
     * it, so ADS expects PRE_PLAYBACK to have run first.
     */
    private PlaylistHolder playlistHolder;
    private Playlist currentPlaylist;

    /**
     * Manages deferred start and pause of content; it is created at the end of the constructor and
     * used by the state callbacks and by input for FINISH_MAIN_VID_INIT.
     */
    private DelayedStart delayedStart;

    private final PlayerStateStatusDispatch statusDispatch;

    /**
     * Built fresh from PlayerStateCore for each instance; the constructor attaches this class's
     * callbacks to it before any input is sent.
     */
    private final StateMachine<PlayerStateCore.State, PlayerStateCore.Input, PlayerStateData> stateMachine = new PlayerStateCore().getStateMachine();
    /**
     * SMIL index of the last chapter reported by the playback player; it stays -1 until the first
     * chapter change, so a finish or status event before then reports -1.
     */
    private int currentSmilIndex = -1;


    @Inject
    public PlayerStateAndroidImpl(final MediaPlayerControlProxy mediaPlayerControlProxy, CanShowPlayer canShowPlayer, CanShowVideo canShowVideo, PlaybackPlayer playbackPlayer,
                                  AdController adController, @Named("chapteredMediaPlayerControl") HasMediaPlayerControl chapteredMediaPlayerControl,
                                  HasPlaylistInfo hasPlaylistInfo, final HasPlayerThread thread, PlaylistHolder playlistHolder, final PlayerStateStatusDispatch statusDispatch) {
        this.mediaPlayerControlProxy = mediaPlayerControlProxy;
        this.canShowPlayer = canShowPlayer;
        this.canShowVideo = canShowVideo;
        this.playbackPlayer = playbackPlayer;
        this.adController = adController;
        this.chapteredMediaPlayerControl = chapteredMediaPlayerControl;
        this.hasPlaylistInfo = hasPlaylistInfo;
        this.playlistHolder = playlistHolder;
        this.statusDispatch = statusDispatch;
        // Each listener turns a player or ad event into a call to input.
        addValueChangeHandlers(playbackPlayer, adController);
        stateMachine
                .call(new Function<PlayerStateCore.State, PlayerStateData> () {
                    public void when(PlayerStateCore.State previousState, PlayerStateCore.State nextState, PlayerStateData context) {
                        // Every state entry is handled in onStateChange, which receives the
                        // previous state so PLAYBACK can tell whether it came from ADS.
                        onStateChange(previousState, nextState, context);
                    }
                })
                .call(new OnInput<PlayerStateCore.State, PlayerStateData>() {

                    public void when(final PlayerStateCore.State currentState, final PlayerStateData context) {

                        // Acts only when the input carries a pause flag and the machine is in
                        // PLAYBACK or ADS, so a pause request in any other state changes nothing
                        // here. Unpausing also reports CONTENT_PLAYBACK_START for the current
                        // chapter, with the standby flag false.
                        if(context.getPaused() != null
                                && (currentState == PlayerStateCore.State.PLAYBACK || currentState == PlayerStateCore.State.ADS)) {

                            delayedStart.pausePlayback(context.getPaused());
                            if(!context.getPaused()) {
                                statusDispatch.startPlayback(currentSmilIndex, false);
                            }
                        }
                    }
                })
                .allow(new StateExit<PlayerStateCore.State, PlayerStateData>() {

                    // Every state exit is permitted; whether a transition exists is left to the
                    // machine from PlayerStateCore.
                    public boolean when(PlayerStateCore.State currentState, PlayerStateCore.State nextState, PlayerStateData context) {
                        return true;
                    }
                })
                .end();
        delayedStart = new DelayedStart(thread, playbackPlayer, statusDispatch, hasPlaylistInfo);
    }

    private void addValueChangeHandlers(PlaybackPlayer playbackPlayer, AdController adController) {
        playbackPlayer.getChapterChangeHandler().addValueChangeHandler(new ValueChangeHandler<PlayerChapterChange>() {
            @Override
            public void onValueChange( ValueChangeEvent<PlayerChapterChange> event) {
                // The index is stored before the ad step fires, so later finish and status events
                // use this chapter's index.
                currentSmilIndex = event.getValue().getSmilIndex();
                Debug.get().info("PlayerStateAndroidImpl got PlayerChapterChange event with SmilIndex "+currentSmilIndex);
                // Each chapter change goes through PRE_ADS so the ADS state can decide whether
                // this chapter has ads.
                fireAdStartAction(currentSmilIndex, event.getValue().getPlayerChapterChangeData());
            }
        });

        playbackPlayer.getFinishChangeHandler().addValueChangeHandler(new ValueChangeHandler<PlayerFinishChange>() {
            @Override
            public void onValueChange(ValueChangeEvent<PlayerFinishChange> event) {
                // Reports CONTENT_PLAYBACK_COMPLETE for the last chapter, then enters the ad step
                // with ended set, which makes ADS call adController.onFinish instead of looking
                // for chapter ads.
                statusDispatch.finishChapter(currentSmilIndex);
                PlayerStateData playerStateData = new PlayerStateData();
                playerStateData.setEnded(true);
                input(Action.PRE_ADS, playerStateData);
            }
        });

        playbackPlayer.getStartChangeHandler().addValueChangeHandler(new ValueChangeHandler<PlayerStartChange>() {
            @Override
            public void onValueChange(ValueChangeEvent<PlayerStartChange> event) {
                // A player start is forwarded as FINISH_MAIN_VID_INIT, which input routes to
                // delayedStart.initReady rather than to the state machine.
                input(Action.FINISH_MAIN_VID_INIT, new PlayerStateData());
            }
        });

        adController.getAdGroupFinishHandler().addValueChangeHandler(new ValueChangeHandler<AdGroupFinish>() {
            @Override
            public void onValueChange(ValueChangeEvent<AdGroupFinish> event) {
                // When an ad group ends, content resumes by requesting PLAYBACK; entering PLAYBACK
                // from ADS also sends the player back to the chapter beginning.
                input(Action.PLAYBACK, new PlayerStateData());
            }
        });
    }

    /**
     * Packs the chapter index and change data into fresh input data and requests PRE_ADS, which
     * forwards the same data to ADS.
     */
    private void fireAdStartAction(int index, PlayerChapterChangeData playerChapterChangeData) {
        PlayerStateData playerStateData = new PlayerStateData();
        playerStateData.setSMILIndex(index);
        playerStateData.setPlayerChapterChangeData(playerChapterChangeData);
        input(Action.PRE_ADS, playerStateData);
    }

    private void onStateChange(PlayerStateCore.State previousState, PlayerStateCore.State nextState, PlayerStateData context) {
        Debug.get().log("PlayerStateAndroidImpl, change state: " + previousState + " --> " + nextState);
        switch (nextState) {
            case PRE_PLAYBACK:
                // Resets DelayedStart and parks the proxy on STANDBY before the new playlist is
                // stored and handed to the ad controller, the playlist info and the playback
                // player, in that order.
                delayedStart.onReload();
                mediaPlayerControlProxy.switchPlayerType(MediaPlayerControlProxy.PlayerType.STANDBY);
                currentPlaylist = context.getPlaylist();
                playlistHolder.setPlaylist(currentPlaylist);
                adController.onPlay(currentPlaylist);
                hasPlaylistInfo.update(currentPlaylist);
                playbackPlayer.play(currentPlaylist);
                break;
            case PLAYBACK:
                Debug.get().info("PlayerStateAndroidImpl, entering playback state");
                // Entering PLAYBACK switches the player back to chapter content and shows the
                // player and video surfaces.
                playbackPlayer.switchChapterPlay();
                canShowPlayer.show();
                canShowVideo.show();
                // Coming from ADS, the player returns to the chapter beginning so content resumes
                // in step with the chapter.
                if(previousState == PlayerStateCore.State.ADS) {
                    Debug.get().info("PlayerStateAndroidImpl, resyncing chapters");
                    playbackPlayer.returnToChapterBeginningSSA();
                }
                mediaPlayerControlProxy.switchPlayerType(MediaPlayerControlProxy.PlayerType.CONTENT);
                // Content start goes through DelayedStart with the current chapter index; if the
                // playback player then reports it is done, playback is paused, the proxy returns
                // to STANDBY and RELEASE_PLAYBACK_COMPLETE is reported.
                delayedStart.tryStartPlayback(currentSmilIndex);
                if (playbackPlayer.isDonePlaying()) {
                    Debug.get().info("PlayerStateAndroidImpl, playback state, switching to standby");
                    delayedStart.pausePlayback(true);
                    mediaPlayerControlProxy.switchPlayerType(MediaPlayerControlProxy.PlayerType.STANDBY);
                    statusDispatch.finishPlayback(currentSmilIndex);
                }
                break;
            case PRE_STANDBY:
                mediaPlayerControlProxy.switchPlayerType(MediaPlayerControlProxy.PlayerType.STANDBY);
                break;
            case STANDBY:
                mediaPlayerControlProxy.switchPlayerType(MediaPlayerControlProxy.PlayerType.STANDBY);
                // STANDBY stops playback outright, while PRE_STANDBY only switches the proxy type.
                playbackPlayer.stopPlayback();
                canShowPlayer.show();
                canShowVideo.show();
                break;
            case PRE_ADS:
                // Passes straight through to ADS with the same data, so both the chapter-change
                // path and the finish path reach the ADS logic below.
                input(Action.ADS, context);
                break;
            case ADS:
                Debug.get().info("PlayerStateAndroidImpl, entering ad state");
                // DelayedStart is told whether content was playing and whether the current clip is
                // live before any ad decision; this reads the playlist stored in PRE_PLAYBACK.
                delayedStart.enterAdMode(chapteredMediaPlayerControl.asMediaPlayerControl().isPlaying(),
                        playlistHolder.getPlaylist().getCurrentClip().isLive());
                // Three cases: a chapter without ads goes back to PLAYBACK, carrying the chapter
                // change data but no SMIL index; a chapter with ads switches the player to ad
                // play; an ended playback calls onFinish. For example, a chapter change to index 3
                // with hasAds(3) false and ended false takes the first branch.
                if (!adController.hasAds(context.getSMILIndex()) && !context.isEnded()) {
                    Debug.get().info("PlayerStateAndroidImpl No Ads to play");
                    PlayerStateData playerStateData = new PlayerStateData();
                    playerStateData.setPlayerChapterChangeData(context.getPlayerChapterChangeData());
                    input(Action.PLAYBACK, playerStateData);
                } else { // either this chapter does have ads, or playback has ended.
                    if (!context.isEnded()) {
                        PlaylistInfo playlistInfo = hasPlaylistInfo.getPlaylistInfo();
                        // The player and video are shown before ad play only when this chapter is
                        // the first one and its first ad is SSA; for index 2 with first chapter
                        // index 2 and isFirstAdSSA true, both are shown.
                        if (context.getSMILIndex() == playlistInfo.getFirstChapterIdx() && playlistInfo.isFirstAdSSA()) {
                            canShowPlayer.show();
                            canShowVideo.show();
                        }
                        // The player switches to ads for the chapter before the ad controller is
                        // told of the change.
                        playbackPlayer.switchAdPlay(context.getSMILIndex());
                        adController.onChapterChange(context.getSMILIndex());
                    } else {
                        adController.onFinish();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public HasValueChangeHandlers<PlayerStateStatus> getPlayerStateStatusHandler() {
        // Listeners subscribe to the dispatch that is also given to DelayedStart, so status events
        // fired from either place reach them.
        return statusDispatch.getStatusHandler();
    }

    @Override
    public void input(Action action, PlayerStateData playerStateData) {
        // Maps public actions onto state machine inputs; FINISH_MAIN_VID_INIT bypasses the machine
        // and marks DelayedStart ready, and actions without a case are ignored.
        switch (action) {
            case FINISH_MAIN_VID_INIT:
                delayedStart.initReady();
                break;
            case PRE_PLAYBACK:
                stateMachine.input(PlayerStateCore.Input.REQUEST_PRE_PLAYBACK, playerStateData);
                break;
            case PLAYBACK:
                stateMachine.input(PlayerStateCore.Input.REQUEST_PLAYBACK, playerStateData);
                break;
            case PRE_STANDBY:
                stateMachine.input(PlayerStateCore.Input.REQUEST_PRE_STANDBY, playerStateData);
                break;
            case STANDBY:
                stateMachine.input(PlayerStateCore.Input.REQUEST_STANDBY, playerStateData);
                break;
            case PRE_ADS:
                stateMachine.input(PlayerStateCore.Input.REQUEST_PRE_ADS, playerStateData);
                break;
            case ADS:
                stateMachine.input(PlayerStateCore.Input.REQUEST_ADS, playerStateData);
                break;
            case PAUSE:
                stateMachine.input(PlayerStateCore.Input.REQUEST_PAUSE, playerStateData);
                break;
            default:
                break;
        }
    }

    @Override
    public HasValueChangeHandlers<PlayerStateStatusTimeline> getPlayerStateStatusTimelineHandler() {
        return null;
    }
}
