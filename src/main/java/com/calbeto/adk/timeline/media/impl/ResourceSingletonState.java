/*
 * Serializes load, seek, start, release and unload requests for one shared media player through
 * ResourceSingletonStateMachine and carries out each transition on the player. The public
 * synchronized methods feed an input plus a Data record (offset, stream, input) into the machine.
 * The constructor's callbacks send every transition to onStateChange, every input to onStateInput
 * for logging, and every exit to onStateExit, which can veto it. onStateChange compares the
 * requested URL with currentStreamInfo to choose between a seek and a fresh load, parks requests
 * in pendingQueue until PLAYING is reached, and uses LoadAndStart to begin playback once the
 * player reports it is prepared.
 */
package com.calbeto.adk.timeline.media.impl;

import android.widget.MediaController;

import com.calbeto.adk.lifecycle.HasLifecycle;
import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.timeline.media.api.StreamInfo;
import com.calbeto.adk.videokernel.api.CanShowVideo;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.playback.api.CanLoadMedia;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.playback.api.data.PlaybackError;
import com.calbeto.pdk.playback.api.data.PlaybackPrepared;
import com.calbeto.pdk.player.control.api.HasLiveMediaPlayerControl;
import com.calbeto.pdk.player.control.api.LiveMediaPlayerControl;
import com.calbeto.pdk.state.api.CanShowPlayer;
import com.calbeto.state.dsl.Function;
import com.calbeto.state.dsl.OnInput;
import com.calbeto.state.dsl.StateExit;
import com.calbeto.state.dsl.StateMachine;
import com.calbeto.util.log.debug.Debug;

import java.util.ArrayList;
import java.util.List;

public class ResourceSingletonState implements Lifecycle, HasLifecycle {

    private final StateMachine<ResourceSingletonStateMachine.State, ResourceSingletonStateMachine.Input, ResourceSingletonStateMachine.Data> stateMachine = new ResourceSingletonStateMachine().getStateMachine();
    /**
     * Requests deferred until the machine next enters PLAYING, consumed oldest first; a transition
     * into SEEKING clears it because the seek supersedes them.
     */
    private final List<ResourceSingletonStateMachine.Data> pendingQueue = new ArrayList<ResourceSingletonStateMachine.Data>();
    private final List<HandlerRegistration> handlerRegistrations = new ArrayList<HandlerRegistration>();
    /**
     * The LoadAndStart from the last load into LOADING, kept so the following LOADING to PLAYING
     * transition can start it; cleared after that start.
     */
    private LoadAndStart loaded;
    /**
     * Stream last loaded on the player; its URL decides whether a later request only seeks or
     * loads new media.
     */
    private StreamInfo currentStreamInfo;
    private CanLoadMedia canLoadMedia;
    private CanShowVideo canShowVideo;
    private CanShowPlayer canShowPlayer;
    private final MediaController.MediaPlayerControl mediaPlayerControl;
    private HasPlaybackStatusHandler hasPlaybackStatusHandler;

    private final LiveMediaPlayerControl liveControl;
    
    public ResourceSingletonState(
            CanLoadMedia canLoadMedia,
            MediaController.MediaPlayerControl mediaPlayerControl,
            HasLiveMediaPlayerControl hasLiveMediaPlayerControl,
            CanShowVideo canShowVideo,
            CanShowPlayer canShowPlayer,
            HasPlaybackStatusHandler hasPlaybackStatusHandler
    ) {

    	// Without a HasLiveMediaPlayerControl this stays null, and seekTo always falls back to
    	// mediaPlayerControl.
    	liveControl = hasLiveMediaPlayerControl != null ? hasLiveMediaPlayerControl.asLiveMediaPlayerControl() : null;
    		
        Debug.get().log(getClass().getSimpleName() + ", init");
        this.canLoadMedia = canLoadMedia;
        this.mediaPlayerControl = mediaPlayerControl;
        this.canShowVideo = canShowVideo;
        this.canShowPlayer = canShowPlayer;
        this.hasPlaybackStatusHandler = hasPlaybackStatusHandler;

        // Routes the machine's transition, input and exit callbacks into this instance, so all
        // player side effects happen inside stateMachine.input calls.
        stateMachine
                .call(new Function<ResourceSingletonStateMachine.State, ResourceSingletonStateMachine.Data>() {
                    public void when(ResourceSingletonStateMachine.State startState, ResourceSingletonStateMachine.State endState, ResourceSingletonStateMachine.Data data) {
                        onStateChange(startState, endState, data);
                    }
                })
                .call(new OnInput<ResourceSingletonStateMachine.State, ResourceSingletonStateMachine.Data>() {
                    public void when(ResourceSingletonStateMachine.State state, ResourceSingletonStateMachine.Data data) {
                        onStateInput(state, data);
                    }
                })
                .allow(new StateExit<ResourceSingletonStateMachine.State, ResourceSingletonStateMachine.Data>() {
                    public boolean when(ResourceSingletonStateMachine.State from, ResourceSingletonStateMachine.State to, ResourceSingletonStateMachine.Data data) {
                        return onStateExit(from, to, data);
                    }
                })
                .end();
    }

    private void onStateChange(ResourceSingletonStateMachine.State startState, ResourceSingletonStateMachine.State endState, ResourceSingletonStateMachine.Data data) {
        Debug.get().log(getClass().getSimpleName() + ", state change: " + startState + " --> " + endState);
        switch (endState) {
            case PENDING:
                // Leaving LOADING_QUEUED for PENDING means the queued load is ready to show, so
                // the views appear and playback starts unless the request was START_AND_PAUSE.
                if (startState == ResourceSingletonStateMachine.State.LOADING_QUEUED) {
                    canShowVideo.show();
                    canShowPlayer.show();
                    if (data.input != ResourceSingletonStateMachine.Input.START_AND_PAUSE) {
                        mediaPlayerControl.start();
                    }
                }
                // A request that arrives while PLAYING or SEEKING is queued and replayed when
                // PLAYING is entered again.
                if (startState == ResourceSingletonStateMachine.State.PLAYING || startState == ResourceSingletonStateMachine.State.SEEKING) {
                    pendingQueue.add(data);
                }
                break;
            case LOADING_QUEUED:
                pendingQueue.add(data);
                break;
            case LOADING:
                if (startState == ResourceSingletonStateMachine.State.INIT || startState == ResourceSingletonStateMachine.State.PLAYING ||
                        startState == ResourceSingletonStateMachine.State.PENDING || startState == ResourceSingletonStateMachine.State.RELEASING) {

                    // waitForStart true: the player is not started on prepare; the PLAYING
                    // transition from LOADING calls loaded.start().
                    loaded = new LoadAndStart(true);
                    handlerRegistrations.add(loaded.execute(data.streamInfo, data.offset));
                    currentStreamInfo = data.streamInfo;
                }
                // After UNLOADING the media stays on the player, so the same URL only needs a
                // seek; another URL is loaded directly, without a prepare listener, and is started
                // later by the PLAYING transition.
                if (startState == ResourceSingletonStateMachine.State.UNLOADING) {
                    if (currentStreamInfo != null && currentStreamInfo.getUrl().equals(data.streamInfo.getUrl())) {
                        seekTo(data.offset);
                    } else {
                        canLoadMedia.loadMedia(data.streamInfo.getUrl(), data.offset, data.streamInfo.getMime());
                        currentStreamInfo = data.streamInfo;
                    }
                }
                break;
            case PLAYING:
                if (startState == ResourceSingletonStateMachine.State.PENDING ||
                        startState == ResourceSingletonStateMachine.State.PLAYING || startState == ResourceSingletonStateMachine.State.RELEASING) {
                    // An empty queue means nothing to replay, and the return also skips the
                    // LOADING branch below.
                    if (pendingQueue.isEmpty()) {
                        return;
                    }
                    ResourceSingletonStateMachine.Data d = pendingQueue.remove(0);
                    if (currentStreamInfo != null && currentStreamInfo.getUrl().equals(d.streamInfo.getUrl())) {
                        // Seeks only when the queued offset is more than 250 from the current
                        // position, e.g. queued 10000 against current 9800 does nothing, against
                        // 9000 it seeks; the pause check reads the input that triggered this
                        // transition, not the queued one.
                        if (Math.abs(d.offset - mediaPlayerControl.getCurrentPosition()) > 250) {
                            seekTo(d.offset);
                            if (data.input == ResourceSingletonStateMachine.Input.START_AND_PAUSE) {
                                mediaPlayerControl.pause();
                            }
                        }
                    } else {
                        currentStreamInfo = d.streamInfo;
                        // Listeners of the previous load are removed before switching streams, so
                        // its prepare callback cannot start the new media.
                        removeHandlerRegistrations();
                        if (data.input == ResourceSingletonStateMachine.Input.START_AND_PAUSE) {
                            canLoadMedia.loadMedia(d.streamInfo.getUrl(), d.offset, d.streamInfo.getMime());
                        } else {
                            // waitForStart false: playback starts as soon as the player reports
                            // prepared.
                            handlerRegistrations.add(new LoadAndStart().execute(d.streamInfo, d.offset));
                        }
                    }
                }
                if (startState == ResourceSingletonStateMachine.State.LOADING) {
                    canShowVideo.show();
                    canShowPlayer.show();
                    if (data.input != ResourceSingletonStateMachine.Input.START_AND_PAUSE) {
                        // loaded.start() starts now if the media is already prepared, or lets the
                        // pending prepare callback start it.
                        if (loaded != null) {
                            loaded.start();
                            loaded = null;
                        } else {
                            mediaPlayerControl.start();
                        }
                    }
                }
                break;
            case SEEKING:
                if (startState == ResourceSingletonStateMachine.State.RELEASING || startState == ResourceSingletonStateMachine.State.SEEKING) {
                    // A new seek drops queued requests; the same URL is sought in place, while
                    // another URL is loaded and either left unstarted for SEEK_AND_PAUSE or
                    // started on prepare.
                    pendingQueue.clear();
                    if (currentStreamInfo != null && currentStreamInfo.getUrl().equals(data.streamInfo.getUrl())) {
                        seekTo(data.offset);
                        if (data.input == ResourceSingletonStateMachine.Input.SEEK_AND_PAUSE) {
                            mediaPlayerControl.pause();
                        }
                    } else {
                        currentStreamInfo = data.streamInfo;
                        if (data.input == ResourceSingletonStateMachine.Input.SEEK_AND_PAUSE) {
                            canLoadMedia.loadMedia(currentStreamInfo.getUrl(), data.offset, data.streamInfo.getMime());
                        } else {
                            handlerRegistrations.add(new LoadAndStart().execute(data.streamInfo, data.offset));
                        }
                    }
                }
                // Arriving from a load, a matching URL means the media is already loaded, so only a
                // seek to the requested offset and a start are needed unless pause was requested.
                if (startState == ResourceSingletonStateMachine.State.LOADING || startState == ResourceSingletonStateMachine.State.LOADING_QUEUED) {
                    pendingQueue.clear();
                    if (currentStreamInfo != null && currentStreamInfo.getUrl().equals(data.streamInfo.getUrl())) {
                        seekTo(data.offset);
                        if (data.input != ResourceSingletonStateMachine.Input.SEEK_AND_PAUSE) {
                            mediaPlayerControl.start();
                        }
                    } else {
                        currentStreamInfo = data.streamInfo;
                        if (data.input == ResourceSingletonStateMachine.Input.SEEK_AND_PAUSE) {
                            canLoadMedia.loadMedia(currentStreamInfo.getUrl(), data.offset, data.streamInfo.getMime());
                        } else {
                            handlerRegistrations.add(new LoadAndStart().execute(data.streamInfo, data.offset));
                        }
                    }
                }
                break;
            case UNLOADING:
                // The media stays loaded and is only paused and hidden, which lets a later load of
                // the same URL only seek.
                mediaPlayerControl.pause();
                canShowPlayer.hide();
                canShowVideo.hide();
                break;
        }
    }

    private boolean onStateExit(ResourceSingletonStateMachine.State from, ResourceSingletonStateMachine.State to, ResourceSingletonStateMachine.Data data) {
        // Entering SEEKING from PLAYING or PENDING is vetoed and replaced by a direct seek, so the
        // machine stays in its current state and playback is not interrupted.
        if (to == ResourceSingletonStateMachine.State.SEEKING && (from == ResourceSingletonStateMachine.State.PLAYING || from == ResourceSingletonStateMachine.State.PENDING)) {
            Debug.get().log(getClass().getSimpleName() + ", blocking state change: " + from + " --> " + to);
            seekTo(data.offset);
            return false;
        }
        return true;
    }

    /**
     * Inputs are only logged here; the work happens on transitions.
     */
    private void onStateInput(ResourceSingletonStateMachine.State state, ResourceSingletonStateMachine.Data data) {
        Debug.get().log(getClass().getSimpleName() + ", input: " + data.input + " in state " + state);
    }

    /**
     * Loads one stream and starts it when both the player is prepared and start is allowed,
     * whichever happens second.
     */
    private class LoadAndStart {
        /**
         * Set by the first prepared or error event. An error also counts, so later prepared events
         * are ignored and start() calls the player at once.
         */
        private boolean loaded = false;
        private boolean started = false;
        /**
         * True means a prepared event must not start playback on its own and an explicit start()
         * is required; start() clears it if the media is not yet prepared.
         */
        private boolean waitForStart;

        private HandlerRegistration execute(StreamInfo streamInfo, int offset) {

            // Listeners are added before loadMedia, so a prepared or error event raised during the
            // load call still reaches them.
            final HandlerRegistration errorHandler = hasPlaybackStatusHandler.getOnErrorHandler().addValueChangeHandler(new ValueChangeHandler<PlaybackError>() {
                @Override
                public void onValueChange(ValueChangeEvent<PlaybackError> event) {
                    loaded = true;
                }
            });

            final HandlerRegistration handlerRegistration = hasPlaybackStatusHandler.getOnPreparedHandler().addValueChangeHandler(new ValueChangeHandler<PlaybackPrepared>() {

                @Override
                public void onValueChange(ValueChangeEvent<PlaybackPrepared> event) {
                    if (loaded) {
                        return;
                    }

                    loaded = true;

                    if (!waitForStart) {
                        started = true;
                        mediaPlayerControl.start();
                    }
                }
            });
            // Only the URL, offset and MIME type of the stream are passed to the player.
            canLoadMedia.loadMedia(streamInfo.getUrl(), offset, streamInfo.getMime());

            // Removing this registration detaches both the error and the prepared listener.
            return new HandlerRegistration() {
                @Override
                public void removeHandler() {
                    errorHandler.removeHandler();
                    handlerRegistration.removeHandler();
                }
            };
        }

        private void start() {
            // Idempotent: once either the prepare callback or this method has started the player,
            // further calls do nothing.
            if (started) {
                return;
            }

            if (loaded) {
                started = true;
                mediaPlayerControl.start();
            } else {
                waitForStart = false;
            }
        }

        private LoadAndStart() {
            this(false);
        }

        private LoadAndStart(boolean waitForStart) {
            this.waitForStart = waitForStart;
        }
    }


    @Override
    public void destroy() {
        // The machine sees DESTROY before listeners are removed and collaborators are nulled, so
        // any transition it triggers can still reach them.
        stateMachine.input(ResourceSingletonStateMachine.Input.DESTROY, new ResourceSingletonStateMachine.Data(-1, null, ResourceSingletonStateMachine.Input.DESTROY));
        while (!handlerRegistrations.isEmpty()) {
            handlerRegistrations.remove(0).removeHandler();
        }

        this.canLoadMedia = null;
        this.canShowPlayer = null;
        this.canShowVideo = null;
        this.hasPlaybackStatusHandler = null;
    }

    public synchronized void load(StreamInfo streamInfo, int offset) {
        Debug.get().log(getClass().getSimpleName() + ", load");
        // Offset and stream travel with the input so onStateChange or onStateExit can act on them.
        stateMachine.input(ResourceSingletonStateMachine.Input.LOAD, new ResourceSingletonStateMachine.Data(offset, streamInfo, ResourceSingletonStateMachine.Input.LOAD));
    }

    public synchronized void release() {
        Debug.get().log(getClass().getSimpleName() + ", release");
        // Inputs without a target use offset -1 and a null stream.
        stateMachine.input(ResourceSingletonStateMachine.Input.RELEASE, new ResourceSingletonStateMachine.Data(-1, null, ResourceSingletonStateMachine.Input.RELEASE));
    }

    public synchronized void seek(StreamInfo streamInfo, int offset) {
        Debug.get().log(getClass().getSimpleName() + ", seek");
        stateMachine.input(ResourceSingletonStateMachine.Input.SEEK, new ResourceSingletonStateMachine.Data(offset, streamInfo, ResourceSingletonStateMachine.Input.SEEK));
    }

    /**
     * Like seek(), this and startAndPause() are synchronized.
     */
    public synchronized void seekAndPause(StreamInfo streamInfo, int offset) {
        Debug.get().log(getClass().getSimpleName() + ", seekAndPause");
        stateMachine.input(ResourceSingletonStateMachine.Input.SEEK_AND_PAUSE, new ResourceSingletonStateMachine.Data(offset, streamInfo, ResourceSingletonStateMachine.Input.SEEK_AND_PAUSE));
    }

    public synchronized void start() {
        Debug.get().log(getClass().getSimpleName() + ", start");
        stateMachine.input(ResourceSingletonStateMachine.Input.START, new ResourceSingletonStateMachine.Data(-1, null, ResourceSingletonStateMachine.Input.START));
    }

    public synchronized void startAndPause() {
        Debug.get().log(getClass().getSimpleName() + ", startAndPause");
        stateMachine.input(ResourceSingletonStateMachine.Input.START_AND_PAUSE, new ResourceSingletonStateMachine.Data(-1, null, ResourceSingletonStateMachine.Input.START_AND_PAUSE));
    }

    public synchronized void unload() {
        Debug.get().log(getClass().getSimpleName() + ", unload");
        stateMachine.input(ResourceSingletonStateMachine.Input.UNLOAD, new ResourceSingletonStateMachine.Data(-1, null, ResourceSingletonStateMachine.Input.UNLOAD));
    }

    private void seekTo(int offset) {
    	// A DVR seek is used only when a live control exists, reports live, and its buffer
    	// duration is not Integer.MAX_VALUE; otherwise the plain player seek is used.
    	if( liveControl != null && liveControl.isLive() && liveControl.getBufferDuration() != Integer.MAX_VALUE ) {
    		liveControl.dvrSeekTo(offset);	
    	} else {
    		mediaPlayerControl.seekTo(offset);
    	}
    }

    private void removeHandlerRegistrations() {
        // Drained from the front so each registration is removed once and the list ends empty.
        while (!handlerRegistrations.isEmpty()) {
            handlerRegistrations.remove(0).removeHandler();
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        // The object serves as its own lifecycle, and its pause and resume callbacks do nothing.
        return this;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
