/*
 * Drives ad-pod playback events for ads stitched into the content stream, for both on-demand clips
 * and live server-side ad insertion. Player timer ticks, playback completion and live ad-change
 * notifications become inputs to ServerSideAdvertiserStateMachine. The callbacks registered in the
 * constructor react to each transition by firing AdPlaybackState pod start or end events, seeking
 * the player, or sending follow-up inputs. prepareAds must run before preloadPod and before any
 * transition, because it creates adUtil, the latch and currentPlaylist. The live counters are
 * shared between the ad-change handler and onStateChange, and destroy unregisters all four
 * handlers.
 */
package com.calbeto.adk.plugins.ads.ssa.shared;

import com.calbeto.adk.lifecycle.HasLifecycle;
import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.plugins.ads.ssa.shared.ServerSideAdvertiserStateMachine.Data;
import com.calbeto.adk.plugins.ads.ssa.shared.ServerSideAdvertiserStateMachine.Input;
import com.calbeto.adk.plugins.ads.ssa.shared.ServerSideAdvertiserStateMachine.State;
import com.calbeto.adk.videokernel.api.LiveSsaiCurrentPosition;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.ads.api.AdPlaybackState;
import com.calbeto.pdk.ads.impl.core.AdType;
import com.calbeto.pdk.ads.impl.core.AdvertiserImplementationAbstract;
import com.calbeto.pdk.ads.impl.core.PlaylistAdUtil;
import com.calbeto.pdk.chapters.api.LiveContentChangeNotifier;
import com.calbeto.pdk.contentsequencer.api.data.AdChange;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.playback.api.data.PlaybackCompletion;
import com.calbeto.pdk.playback.api.data.PlaybackPrepared;
import com.calbeto.pdk.player.api.MediaPlayingTimer;
import com.calbeto.pdk.player.api.MediaPlayingTimerStatus;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.state.dsl.Function;
import com.calbeto.state.dsl.OnInput;
import com.calbeto.state.dsl.StateExit;
import com.calbeto.state.dsl.StateMachine;
import com.calbeto.util.log.debug.Debug;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public class ServerSideAdvertiserImplementationShared
        extends AdvertiserImplementationAbstract
        implements HasLifecycle, HasControls
{
    /**
     * Rebuilt for each playlist in prepareAds, so preloadPod depends on prepareAds having run
     * first.
     */
    private PlaylistAdUtil adUtil;

    /**
     * seekTo takes milliseconds, and the drift check in onStateChange compares positions against
     * clip start times with a 1000 tolerance, so positions are expected in the same unit.
     */
    public static interface HasPlayerControls {
        void start();

        void pause();

        boolean isPlaying();

        int getDuration();

        int getCurrentPosition();

        void seekTo(int millis);
    }

    /**
     * destroy makes later preloadPod calls reject every clip and stops all four event sources from
     * reaching the state machine; pause and resume do nothing.
     */
    private class LifecycleDefaultImpl implements Lifecycle
    {
        @Override
        public void destroy()
        {
            // The flag is volatile, so a preloadPod call on another thread sees it once it is set.
            destroyed = true;
            mediaPlayingTimerHandlerRegistration.removeHandler();
            playbackStatusHandlerRegistration.removeHandler();
            completionHandlerRegistration.removeHandler();
            adChangeHandlerRegistration.removeHandler();
        }

        @Override
        public void onPause()
        {
            //ignore
        }

        @Override
        public void onResume()
        {
            //ignore
        }
    }
    /**
     * Reports position and duration relative to the current ad clip rather than the whole stream,
     * and routes start through the state machine.
     */
    private class ControlsDefaultImpl implements Controls
    {
        @Override
        public int getCurrentPosition()
        {
            // -1 means no ad clip has been chosen yet by preloadPod or onStateChange.
            if (currentClip == null){
                return -1;
            }
            int current;
            int toSubtract ;
            // Live: the live position minus the position captured at the break's START, e.g. 95000
            // - 90000 = 5000; on demand: the player position minus the clip start, e.g. 125000 -
            // 120000 = 5000.
            if(currentClip.isLive()){
                current = liveSsaiCurrentPosition.getCurrentPosition();
                toSubtract = adStartTime;
            }else{
                current =  hasPlayerControls.getCurrentPosition();
                toSubtract = currentClip.getStartTime();
            }

            return current - toSubtract;
        }

        @Override
        public int getDuration()
        {
            if (currentClip == null){
                return -1;
            }

            // For the playlist's last clip the player duration is used instead of the clip length,
            // e.g. 600000 - 570000 = 30000.
            if (currentPlaylist != null &&
                    currentClip.getBaseClip().getSmilIndex() ==
                            currentPlaylist.getClips().size() - 1) {

                int duration = hasPlayerControls.getDuration()
                        - currentClip.getStartTime();
                Debug.get().log(
                        "ServerSideAdvertiserImplementationShared, " +
                        "get duration of last clip: " + duration);
                return duration;
            }
            return currentClip.getLength();
        }

        @Override
        public boolean isPlaying()
        {
            return hasPlayerControls.isPlaying();
        }

        @Override
        public void pause()
        {
            hasPlayerControls.pause();
        }

        @Override
        public void start()
        {
            // Does not start the player directly; only RESTING defines a transition for
            // START_REQUEST, leading to STARTING.
            stateMachine.input(Input.START_REQUEST, new Data(Input.START_REQUEST));
        }

    }

    /**
     * Set by preloadPod, or taken lazily from the playlist in onStateChange when still null.
     */
    protected Clip currentClip;
    /**
     * Replaced by prepareAds through setupLatch and counted down when the player reports it is
     * prepared.
     */
    protected volatile CountDownLatch initLatch;
    protected final ServerSideAdvertiserStateMachine stateMachine = new ServerSideAdvertiserStateMachine();
    /**
     * URLs of the current playlist's non-ad clips, refilled by prepareAds and read by isAdClip.
     */
    private final Set<String> contentMedia = new HashSet<String>();
    private volatile boolean destroyed = false;
    /**
     * Reset for each playlist and set once the last preroll of the group has been accepted.
     */
    private boolean playedPrerolls = false;

    //ssa live
    private boolean lastLiveSsaAd = false;
    /**
     * Total break length from the START notification; passed to adjustClipLength as the media
     * length, -1 outside a break.
     */
    private int breakLength = -1;
    /**
     * Length of the ad now playing; each non-final END replaces it with the next ad's length.
     */
    private int adLength = -1;
    private int startAdClip = -1; //accumulated ad length (start position)
    /**
     * Live position captured at START, subtracted by getCurrentPosition for live clips.
     */
    private int adStartTime = -1;
    /**
     * True only while the final ad's END is between its PLAYBACK_COMPLETE and PLAYBACK_FINISHED
     * inputs.
     */
    private boolean lockPlaybackUpdate = false;
    private final HasPlayerControls hasPlayerControls;
    private final Controls controls;
    private Playlist currentPlaylist;
    private final LiveContentChangeNotifier liveContentChangeNotifier;
    private final LiveSsaiCurrentPosition liveSsaiCurrentPosition;
    private final Lifecycle lifecycle;
    /**
     * Mirrors the machine's state, updated in onStateChange, so prepareAds can tell whether a
     * reset is needed.
     */
    private State currentState;
    private final HandlerRegistration mediaPlayingTimerHandlerRegistration;
    private final HandlerRegistration playbackStatusHandlerRegistration;
    private final HandlerRegistration completionHandlerRegistration;
    private final HandlerRegistration adChangeHandlerRegistration;


    public ServerSideAdvertiserImplementationShared(
            MediaPlayingTimer mediaPlayingTimer,
            HasPlayerControls hasPlayerControls,
            HasPlaybackStatusHandler hasPlaybackStatusHandler,
            LiveContentChangeNotifier liveContentChangeNotifier,
            LiveSsaiCurrentPosition liveSsaiCurrentPosition) {

        this.hasPlayerControls = hasPlayerControls;
        this.controls = new ControlsDefaultImpl();
        this.liveContentChangeNotifier = liveContentChangeNotifier;
        this.liveSsaiCurrentPosition = liveSsaiCurrentPosition;
        this.lifecycle = new LifecycleDefaultImpl();
        this.currentState = ServerSideAdvertiserStateMachine.State.RESTING;

        // Timer ticks become PLAYBACK_UPDATE, which moves STARTING to PLAYING and PLAYING to
        // FINISHING, each subject to the onStateExit guard.
        mediaPlayingTimerHandlerRegistration =
                mediaPlayingTimer.getStatusChangeHandler()
                        .addValueChangeHandler(
                new ValueChangeHandler<MediaPlayingTimerStatus>() {
                    @Override
                    public void onValueChange(ValueChangeEvent<MediaPlayingTimerStatus> event)
                    {
                        // Ticks are dropped while the last live ad's END is being processed.
                        if(!lockPlaybackUpdate){
                            stateMachine.input(
                                    ServerSideAdvertiserStateMachine.Input.PLAYBACK_UPDATE,
                                    new ServerSideAdvertiserStateMachine.Data(
                                            ServerSideAdvertiserStateMachine.Input.PLAYBACK_UPDATE)
                            );
                        }

                    }
                });
        // Every transition goes to onStateChange, every input to onStateInput, and every exit must
        // be approved by onStateExit.
        stateMachine.call(new Function<State, ServerSideAdvertiserStateMachine.Data>() {
            @Override
            public void when(State from, State to,
                    ServerSideAdvertiserStateMachine.Data data)
            {
                onStateChange(from, to, data);
            }
        })
                .call(new OnInput<State, ServerSideAdvertiserStateMachine.Data>() {
                    @Override
                    public void when(State state,
                            ServerSideAdvertiserStateMachine.Data data)
                    {
                        onStateInput(state, data);
                    }
                })
                .allow(new StateExit<State, ServerSideAdvertiserStateMachine.Data>() {

                    @Override
                    public boolean when(State fromState, State toState,
                            ServerSideAdvertiserStateMachine.Data data)
                    {
                        return onStateExit(fromState, toState, data);
                    }
                })
                .end();

        playbackStatusHandlerRegistration =
                hasPlaybackStatusHandler.getOnPreparedHandler()
                        .addValueChangeHandler(
                new ValueChangeHandler<PlaybackPrepared>() {
                    @Override
                    public void onValueChange(ValueChangeEvent<PlaybackPrepared> event)
                    {
                        // prepareAds must have created the latch before the first prepared event
                        // arrives, or this call has no latch to count down.
                        initLatch.countDown();
                    }
                });

        completionHandlerRegistration =
                hasPlaybackStatusHandler.getOnCompletionHandler()
                        .addValueChangeHandler(
                    new ValueChangeHandler<PlaybackCompletion>() {

                        @Override
                        public void onValueChange(ValueChangeEvent<PlaybackCompletion> event) {
                            Debug.get().log("ServerSideAdvertiserImplementationShared, complete");
                            // PLAYBACK_COMPLETE moves PLAYING to FINISHING without the position
                            // check, and FINISHING back to STARTING.
                            stateMachine.input(Input.PLAYBACK_COMPLETE,
                                    new ServerSideAdvertiserStateMachine.Data(
                                            Input.PLAYBACK_COMPLETE));
                        }
                    });


        adChangeHandlerRegistration =
                this.liveContentChangeNotifier.getAdChangeHandler()
                .addValueChangeHandler(
                new ValueChangeHandler<AdChange>() {
                    @Override
                    public void onValueChange(ValueChangeEvent<AdChange> event)
                    {
                        // Updated before any input so that the transition callbacks below see
                        // whether this ad ends the break.
                        lastLiveSsaAd = event.getValue().isLastLiveSsaAd();
                        switch (event.getValue().getType()){
                            case START:
                                // A break begins: the first ad sits at offset 0 inside it, and
                                // START_REQUEST moves RESTING to STARTING.
                                breakLength = event.getValue().getBreakLength();
                                adLength = event.getValue().getLength();
                                adStartTime = liveSsaiCurrentPosition.getCurrentPosition();
                                startAdClip = 0;
                                stateMachine.input(
                                        Input.START_REQUEST,
                                        new ServerSideAdvertiserStateMachine.Data(
                                                Input.START_REQUEST)
                                );

                                break;

                            case END:
                                if(!lastLiveSsaAd){
                                    // The END carries the next ad's length, e.g. START length
                                    // 15000 then END length 20000 gives startAdClip 15000 and
                                    // adLength 20000, so the next ad spans 15000 to 35000.
                                    startAdClip += adLength;
                                    adLength = event.getValue().getLength();
                                }else{
                                    // Counters are kept until after PLAYBACK_COMPLETE so the
                                    // pod-end event fired on entering FINISHING still describes
                                    // the finishing ad.
                                    lockPlaybackUpdate = true;
                                }
                                stateMachine.input(
                                        Input.PLAYBACK_COMPLETE,
                                        new ServerSideAdvertiserStateMachine.Data(
                                                Input.PLAYBACK_COMPLETE)
                                );
                                if(lastLiveSsaAd){
                                    // Break over: counters return to -1 and PLAYBACK_FINISHED
                                    // moves FINISHING to RESTING.
                                    breakLength = -1;
                                    adLength = -1;
                                    startAdClip = -1;
                                    stateMachine.input(
                                            Input.PLAYBACK_FINISHED,
                                            new ServerSideAdvertiserStateMachine.Data(
                                                    Input.PLAYBACK_FINISHED)
                                    );
                                    lockPlaybackUpdate = false;
                                }
                                break;
                        }
                    }
                }
        );

    }

    /**
     * Builds a fresh ad clip for events. Live: a window of clipLength from startPosition, e.g.
     * 15000 and 20000 give 15000 to 35000, with the break length as media length. On demand: a
     * zero-based span of the clip's true length, e.g. clipEnd 130000 minus clipBegin 100000 gives
     * 0 to 30000.
     */
    private Clip adjustClipLength(Clip clip, int length, int startPosition, int clipLength ){
        Clip adjustedClip = new Clip();
        adjustedClip.setBaseClip(new BaseClip());

        int trueLength = clip.getBaseClip().getClipEnd() - clip.getBaseClip().getClipBegin();
        if(clip.isLive()){
            adjustedClip.setStartTime(startPosition);
            int clipEndTime = startPosition + clipLength;
            adjustedClip.setEndTime(clipEndTime);
            adjustedClip.getBaseClip().setClipBegin(startPosition);
            adjustedClip.getBaseClip().setClipEnd(clipEndTime);

            adjustedClip.setMediaLength(length);
            adjustedClip.setLength(clipLength);
            adjustedClip.setURL(clip.getURL());
        }else{
            adjustedClip.setStartTime(0);
            adjustedClip.setEndTime(trueLength);
            adjustedClip.getBaseClip().setClipBegin(0);
            adjustedClip.getBaseClip().setClipEnd(trueLength);
            adjustedClip.setLength(trueLength);
        }

        adjustedClip.getBaseClip().setTrueLength(trueLength);

        adjustedClip.setClipIndex(clip.getClipIndex());
        adjustedClip.getBaseClip().setAd(true);
        adjustedClip.setExpression(clip.getExpression());

        return adjustedClip;
    }

    private void log(String msg)
    {
        Debug.get().info(msg, getClass().getSimpleName());
    }

    private void onStateChange(State from, State to, ServerSideAdvertiserStateMachine.Data data)
    {
        Debug.get().log("ServerSideAdvertiserImplementationShared, state change: " + from + " --> " + to);
        // Recorded first so prepareAds sees the latest state even if the callbacks below send
        // nested inputs.
        currentState = to;

        if (currentClip == null) {
            // Needs currentPlaylist, so a transition before prepareAds has no clip to fall back
            // on.
            currentClip = this.currentPlaylist.getCurrentClip();
        }

        // Rebuilt on every transition from the live counters; for on-demand clips those counters
        // are not used.
        Clip adjustedClip = adjustClipLength(currentClip,breakLength, startAdClip, adLength );

        switch (to) {
            case FINISHING:
                // On-demand pods finish at once; live pods wait for the ad-change handler, which
                // sends PLAYBACK_FINISHED only after the last ad, while a non-final END's
                // PLAYBACK_COMPLETE returns FINISHING to STARTING. The input is sent before the
                // pod-end event is fired.
                if (!currentClip.isLive()) {
                    stateMachine.input(
                            Input.PLAYBACK_FINISHED,
                            new ServerSideAdvertiserStateMachine.Data(
                                    Input.PLAYBACK_FINISHED)
                    );
                }
                adPlaybackStateHasValueChangeHandlers.fireEvent(
                        new ValueChangeEvent<AdPlaybackState>(
                                new AdPlaybackState(adjustedClip, new Playlist(),
                                        AdPlaybackState.State.ON_AD_POD_END, lastLiveSsaAd)));
                break;
            case PLAYING:
                // Entering PLAYING during the last live ad reports a pod end instead of a start.
                if(lastLiveSsaAd){
                    adPlaybackStateHasValueChangeHandlers.fireEvent(
                            new ValueChangeEvent<AdPlaybackState>(
                                    new AdPlaybackState(adjustedClip, new Playlist(),
                                            AdPlaybackState.State.ON_AD_POD_END, lastLiveSsaAd)));
                }else{
                    adPlaybackStateHasValueChangeHandlers.fireEvent(
                            new ValueChangeEvent<AdPlaybackState>(
                                    new AdPlaybackState(adjustedClip, new Playlist(),
                                            AdPlaybackState.State.ON_AD_POD_START)));

                }
                break;
            case RESTING:
                // Only leaving STARTING, through PREPARE_ADS or PLAYBACK_FINISHED, reports a pod
                // end here; FINISHING already fired its own.
                if (from == State.STARTING) {
                    adPlaybackStateHasValueChangeHandlers.fireEvent(
                            new ValueChangeEvent<AdPlaybackState>(
                                    new AdPlaybackState(adjustedClip, new Playlist(),
                                            AdPlaybackState.State.ON_AD_POD_END, lastLiveSsaAd)));
                }
                break;
            case STARTING:
                // Seeks only on drift over 1000, e.g. position 118500 against start 120000 seeks,
                // while 119500 does not.
                if (Math.abs(
                        hasPlayerControls.getCurrentPosition()
                                - currentClip.getStartTime()) > 1000) {
                    hasPlayerControls.seekTo(currentClip.getStartTime());
                }
                if(adjustedClip.isLive() && adjustedClip.isAd() ){
                    // Live ads report a pod start here only when the live position is exactly 0.
                    if(liveSsaiCurrentPosition.getCurrentPosition() == 0){
                        adPlaybackStateHasValueChangeHandlers.fireEvent(
                                new ValueChangeEvent<AdPlaybackState>(
                                        new AdPlaybackState(adjustedClip, new Playlist(),
                                                AdPlaybackState.State.ON_AD_POD_START)));
                    }
                }
                break;
        }
    }

    private boolean onStateExit(State from, State to, ServerSideAdvertiserStateMachine.Data data)
    {
        boolean okayToExit = false;

        // PLAYING is entered only once the player has reached the clip's start.
        if (from == State.STARTING && to == State.PLAYING) {
            okayToExit =
                    hasPlayerControls.getCurrentPosition()
                            >= currentClip.getStartTime();
        }
        else if (data.getInput() != Input.PLAYBACK_COMPLETE &&
                from == State.PLAYING && to == State.FINISHING) {
            // A timer tick ends only on-demand clips, and only once the player passes the clip's
            // end; live ads end only through PLAYBACK_COMPLETE, which skips this check.
            okayToExit =
                    !currentClip.isLive()
                            && hasPlayerControls.getCurrentPosition()
                            >= currentClip.getEndTime();
        } else {
            okayToExit = true;
        }

        return okayToExit;
    }

    private void onStateInput(State from, ServerSideAdvertiserStateMachine.Data data)
    {
        // Only logs progress; inputs cause no side effects here apart from transitions.
        switch(data.getInput()) {
            case PLAYBACK_UPDATE:
                if (from != State.RESTING) {
                    Debug.get().log("ServerSideAdvertiserImplementationShared, current position: " +
                            hasPlayerControls.getCurrentPosition()
                            + " / " + hasPlayerControls.getDuration());
                }
                break;
        }
    }

    private void setupLatch()
    {
        // Releases anything awaiting the previous playlist's latch before replacing it, so no
        // waiter stays blocked.
        if (initLatch != null) {
            initLatch.countDown();
        }

        initLatch = new CountDownLatch(1);
    }

    @Override
    public Controls asControls() {
        return controls;
    }

    @Override
    public String getId() {
        return this.getClass().getName();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /**
     * @param clip
     * @return true if the clip is an ad whose media is also content media of the current playlist
     */
    @Override
    public boolean isAdClip(Clip clip)
    {
        boolean playbackForClip = false;
        // contentMedia is filled by prepareAds, so this returns false for every clip until a
        // playlist has been prepared.
        if (clip.isAd() && contentMedia.contains(clip.getURL())) {
            playbackForClip = true;
        }
        return playbackForClip;
    }

    @Override
    public void finish()
    {
    }

    @Override
    public boolean hasPlaybackView() {
        return false;
    }

    /*
     * Volume changes are ignored.
     */
    @Override
    public void setVolume(float newVolume)
    {
    }

    @Override
    public boolean preloadPod(final Clip currentClip)
    {
        // The parameter shadows the field; an accepted clip becomes the clip that Controls and the
        // state callbacks read.
        if(!destroyed){
            AdType adType = adUtil.getAdType(currentClip.getClipIndex());
            // With two prerolls, both are accepted and the second marks prerolls as played, so
            // later prerolls are refused until prepareAds resets the flag; every other ad type is
            // refused.
            if (adType == AdType.PREROLL && !playedPrerolls) {
                if (adUtil.isLastAdInGroup(currentClip)) {
                    playedPrerolls = true;
                }
                this.currentClip = currentClip;
                return true;

            } else if (adType == AdType.MIDROLL || adType == AdType.POSTROLL) {
                this.currentClip = currentClip;
                return true;
            }
        }else {
            log(String.format(
                    "Freewheel plugin got preloadPod for clip index %s, but was destroyed so returning false and rejecting ad playback.",
                    currentClip.getClipIndex()));
        }
        return false;
    }

    /**
     * Resets the ad state for a new playlist and collects the media of its content clips.
     *
     * @param currentPlaylist the new playlist
     */
    @Override
    public void prepareAds(Playlist currentPlaylist)
    {
        // return to resting before preparing the new playlist
        if (currentState != State.RESTING) {
            // Every non-resting state maps PREPARE_ADS to RESTING, and leaving STARTING this way
            // fires a pod end.
            stateMachine.input(Input.PREPARE_ADS, new ServerSideAdvertiserStateMachine.Data(Input.PREPARE_ADS));
        }

        playedPrerolls = false;

        adUtil = new PlaylistAdUtil(currentPlaylist);
        // The latch is renewed before the new playlist's prepared event can count it down.
        setupLatch();

        // Cleared first so URLs from the previous playlist cannot make isAdClip match.
        contentMedia.clear();
        this.currentPlaylist = currentPlaylist;
        for (Clip clip : this.currentPlaylist.getClips()) {
            if (!clip.isAd()) {
                contentMedia.add(clip.getURL());
            }
        }
    }

}
