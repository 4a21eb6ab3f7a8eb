/*
 * Drives a player's release lifecycle with a table-driven state machine. A release is first
 * fetched as JSON and shown as a warming overlay, then fetched as SMIL and handed to playback as a
 * playlist. Callers send Actions to input(), which forwards them as Inputs, and each state change
 * lands in onStateChange. That method does the side effects for the entered state and starts
 * asynchronous service calls whose callbacks feed completion, cancellation or error Inputs back
 * into the same machine. A request that arrives while a fetch is outstanding first stores its URIs
 * in the pending fields, cancels the fetch, and resumes from the service's onCancelled callback.
 */
package com.calbeto.pdk.state.impl.shared;

import com.calbeto.adk.videokernel.api.CanShowVideo;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.ads.api.AdvertiserImplementationShared;
import com.calbeto.pdk.ads.api.HasAdvertiserImplementations;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.error.api.PlayerException;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.release.api.ReleaseWarmer;
import com.calbeto.pdk.smil.service.api.shared.SMILService;
import com.calbeto.pdk.smil.service.api.shared.SMILServiceValue;
import com.calbeto.pdk.state.api.CanShowPlayer;
import com.calbeto.pdk.state.api.OverlayHider;
import com.calbeto.pdk.state.api.ReleaseState;
import com.calbeto.pdk.state.api.ReleaseStateData;
import com.calbeto.pdk.state.api.ReleaseStateStatus;
import com.calbeto.playback.api.ControlPlayback;
import com.calbeto.service.json.api.JSONService;
import com.calbeto.service.json.api.JSONServiceValue;
import com.calbeto.state.dsl.Function;
import com.calbeto.state.dsl.OnInput;
import com.calbeto.state.dsl.StateExit;
import com.calbeto.state.dsl.StateMachine;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * Implements ReleaseState by turning its Action requests into machine Inputs and reporting
 * ReleaseStateStatus changes to subscribers.
 */
public class ReleaseStateDefaultImpl implements ReleaseState {

    /**
     * Listener registry for ReleaseStateStatus events, fired on entry to LOADING_RELEASE,
     * SETTING_RELEASE, PLAYING_RELEASE and CLEARING_RELEASE, and handed out by
     * getReleaseStateStatusHandler.
     */
    private final HasValueChangeHandlers<ReleaseStateStatus> releaseStateStatusHandlerTrait = new HasValueChangeHandlersTrait<ReleaseStateStatus>();

    /**
     * Built once in the constructor; every outside request and every service callback result goes
     * through its input method.
     */
    private final StateMachine<State, Input, ReleaseStateData> stateMachine;

    private final ControlPlayback controlPlayback;
    private final OverlayHider overlayHider;
    /**
     * Warmed in SHOWING_OVERLAY with the original URI, and read back in SETTING_WARMED_RELEASE for
     * the URIs to set.
     */
    private final ReleaseWarmer releaseWarmer;
    private final JSONService jsonService;
    private final SMILService smilService;
    private HasPlayerExceptionListener hasPlayerExceptionListener;
    private final CanShowPlayer canShowPlayer;
    private final CanShowVideo canShowVideo;
    private final HasAdvertiserImplementations hasAdvertiserImplementations;

    /**
     * Handle of the outstanding JSON fetch, assigned on entry to LOADING_RELEASE. The
     * CANCELING_LOADING_RELEASE states are reachable only from LOADING_RELEASE, so it is already
     * set when they cancel it.
     */
    private JSONService.CallbackRegistration loadReleaseCallbackRegistration;
    /**
     * URIs of the request that interrupted a fetch. They are saved in a CANCELING state and read
     * back in the onCancelled callbacks to restart with them, and CLEARING_RELEASE resets both to
     * null.
     */
    private URL pendingReleaseURI;
    private URL pendingOriginalReleaseURI;
    /**
     * Handle of the outstanding SMIL fetch, assigned on entry to SETTING_RELEASE and cancelled
     * only by the CANCELING_SETTING_RELEASE states, which are entered only from SETTING_RELEASE.
     */
    private SMILService.CallbackRegistration setReleaseCallbackRegistration;


    @Inject
    public ReleaseStateDefaultImpl(
            ControlPlayback controlPlayback,
            OverlayHider overlayHider,
            ReleaseWarmer releaseWarmer,
            JSONService jsonService,
            SMILService smilService, HasPlayerExceptionListener hasPlayerExceptionListener,
            CanShowPlayer canShowPlayer,
            CanShowVideo canShowVideo,
            HasAdvertiserImplementations hasAdvertiserImplementations,
            HasPlaybackStatusHandler hasPlaybackStatusHandler) {

        this.controlPlayback = controlPlayback;
        this.overlayHider = overlayHider;

        this.releaseWarmer = releaseWarmer;
        this.jsonService = jsonService;
        this.smilService = smilService;
        this.hasPlayerExceptionListener = hasPlayerExceptionListener;
        this.canShowPlayer = canShowPlayer;
        this.canShowVideo = canShowVideo;
        this.hasAdvertiserImplementations = hasAdvertiserImplementations;

        // The normal path runs STARTING, LOADING_RELEASE, SHOWING_OVERLAY, SETTING_WARMED_RELEASE,
        // SETTING_RELEASE, PLAYING_RELEASE. A new load or set request during LOADING_RELEASE or
        // SETTING_RELEASE passes through a CANCELING state that waits for the matching CANCELED
        // input. An error input returns to STARTING, and CLEAR_RELEASE passes through
        // CLEARING_RELEASE back to STARTING. For example, REQUEST_SET_RELEASE in LOADING_RELEASE
        // goes to CANCELING_LOADING_RELEASE_FOR_SET_RELEASE, and CANCELED_LOAD_RELEASE then moves
        // it to SETTING_RELEASE.
        this.stateMachine = new StateMachine<State, Input, ReleaseStateData>()
                .init(State.STARTING)
                .define(State.STARTING)
                .when(Input.REQUEST_LOAD_RELEASE).change(State.LOADING_RELEASE)
                .when(Input.REQUEST_SET_RELEASE).change(State.SETTING_RELEASE)
                .end()
                .define(State.LOADING_RELEASE)
                .when(Input.REQUEST_LOAD_RELEASE).change(State.CANCELING_LOADING_RELEASE_FOR_LOAD_RELEASE)
                .when(Input.REQUEST_SET_RELEASE).change(State.CANCELING_LOADING_RELEASE_FOR_SET_RELEASE)
                .when(Input.COMPLETE_LOAD_RELEASE).change(State.SHOWING_OVERLAY)
                .when(Input.ERROR_LOAD_RELEASE).change(State.STARTING)
                .when(Input.CLEAR_RELEASE).change(State.CANCELING_LOADING_RELEASE_FOR_CLEAR_RELEASE)
                .end()
                .define(State.CANCELING_LOADING_RELEASE_FOR_LOAD_RELEASE)
                .when(Input.CANCELED_LOAD_RELEASE).change(State.LOADING_RELEASE)
                .end()
                .define(State.CANCELING_LOADING_RELEASE_FOR_SET_RELEASE)
                .when(Input.CANCELED_LOAD_RELEASE).change(State.SETTING_RELEASE)
                .end()
                .define(State.CANCELING_LOADING_RELEASE_FOR_CLEAR_RELEASE)
                .when(Input.CLEAR_RELEASE).change(State.CLEARING_RELEASE)
                .end()
                .define(State.SHOWING_OVERLAY)
                .when(Input.REQUEST_LOAD_RELEASE).change(State.LOADING_RELEASE)
                .when(Input.REQUEST_SET_RELEASE).change(State.SETTING_RELEASE)
                .when(Input.REQUEST_SET_WARMED_RELEASE).change(State.SETTING_WARMED_RELEASE)
                .when(Input.REQUEST_SHOW_MENU_CARD).change(State.SHOWING_MENU_CARD_WARMED)
                .when(Input.CLEAR_RELEASE).change(State.CLEARING_RELEASE)
                .end()
                .define(State.SHOWING_MENU_CARD_WARMED)
                .when(Input.REQUEST_HIDE_MENU_CARD).change(State.HIDDEN_MENU_CARD_WARMED)
                .when(Input.REQUEST_LOAD_RELEASE).change(State.LOADING_RELEASE)
                .when(Input.REQUEST_SET_RELEASE).change(State.SETTING_RELEASE)
                .when(Input.REQUEST_SET_WARMED_RELEASE).change(State.SETTING_WARMED_RELEASE)
                .when(Input.CLEAR_RELEASE).change(State.CLEARING_RELEASE)
                .end()
                .define(State.HIDDEN_MENU_CARD_WARMED)
                .when(Input.REQUEST_SHOW_MENU_CARD).change(State.SHOWING_MENU_CARD_WARMED)
                .when(Input.REQUEST_LOAD_RELEASE).change(State.LOADING_RELEASE)
                .when(Input.REQUEST_SET_RELEASE).change(State.SETTING_RELEASE)
                .when(Input.REQUEST_SET_WARMED_RELEASE).change(State.SETTING_WARMED_RELEASE)
                .when(Input.CLEAR_RELEASE).change(State.CLEARING_RELEASE)
                .end()
                .define(State.SETTING_RELEASE)
                .when(Input.REQUEST_LOAD_RELEASE).change(State.CANCELING_SETTING_RELEASE_FOR_LOAD_RELEASE)
                .when(Input.REQUEST_SET_RELEASE).change(State.CANCELING_SETTING_RELEASE_FOR_SET_RELEASE)
                .when(Input.COMPLETE_SET_RELEASE).change(State.PLAYING_RELEASE)
                .when(Input.ERROR_SET_RELEASE).change(State.STARTING)
                .when(Input.CLEAR_RELEASE).change(State.CANCELING_SETTING_RELEASE_FOR_CLEAR_RELEASE)
                .end()
                .define(State.SETTING_WARMED_RELEASE)
                .when(Input.REQUEST_SET_RELEASE).change(State.SETTING_RELEASE)
                .end()
                .define(State.CANCELING_SETTING_RELEASE_FOR_LOAD_RELEASE)
                .when(Input.CANCELED_SET_RELEASE).change(State.LOADING_RELEASE)
                .end()
                .define(State.CANCELING_SETTING_RELEASE_FOR_SET_RELEASE)
                .when(Input.CANCELED_SET_RELEASE).change(State.SETTING_RELEASE)
                .end()
                .define(State.PLAYING_RELEASE)
                .when(Input.REQUEST_SHOW_MENU_CARD).change(State.SHOWING_MENU_CARD_PLAYING_RELEASE)
                .when(Input.REQUEST_SET_RELEASE).change(State.SETTING_RELEASE)
                .when(Input.REQUEST_LOAD_RELEASE).change(State.LOADING_RELEASE)
                .when(Input.CLEAR_RELEASE).change(State.CLEARING_RELEASE)
                .end()
                .define(State.SHOWING_MENU_CARD_PLAYING_RELEASE)
                .when(Input.REQUEST_HIDE_MENU_CARD).change(State.HIDDEN_MENU_CARD_PLAYING_RELEASE)
                .when(Input.REQUEST_SET_RELEASE).change(State.SETTING_RELEASE)
                .when(Input.REQUEST_LOAD_RELEASE).change(State.LOADING_RELEASE)
                .when(Input.CLEAR_RELEASE).change(State.CLEARING_RELEASE)
                .end()
                .define(State.HIDDEN_MENU_CARD_PLAYING_RELEASE)
                .when(Input.REQUEST_SHOW_MENU_CARD).change(State.SHOWING_MENU_CARD_PLAYING_RELEASE)
                .when(Input.REQUEST_SET_RELEASE).change(State.SETTING_RELEASE)
                .when(Input.REQUEST_LOAD_RELEASE).change(State.LOADING_RELEASE)
                .when(Input.CLEAR_RELEASE).change(State.CLEARING_RELEASE)
                .end()
                .define(State.CANCELING_SETTING_RELEASE_FOR_CLEAR_RELEASE)
                .when(Input.CLEAR_RELEASE).change(State.CLEARING_RELEASE)
                .end()
                .define(State.CANCELING_LOADING_RELEASE_FOR_CLEAR_RELEASE)
                .when(Input.CLEAR_RELEASE).change(State.CLEARING_RELEASE)
                .end()
                .define(State.CLEARING_RELEASE)
                .when(Input.CLEAR_RELEASE).change(State.STARTING)
                .end()
                .call(new Function<State, ReleaseStateData>() {
                    // Routes every state change, with the data sent alongside the triggering
                    // input, to onStateChange.
                    @Override
                    public void when(State fromState, State toState, ReleaseStateData releaseStateData) {
                        onStateChange(fromState, toState, releaseStateData);
                    }
                })
                .call(new OnInput<State, ReleaseStateData>() {
                    // The per-input hook does nothing; all work happens on state change.
                    @Override
                    public void when(State inputState, ReleaseStateData releaseStateData) {
                    }
                })
                .allow(new StateExit<State, ReleaseStateData>() {
                    // Returning true for any pair lets every defined transition leave its state.
                    @Override
                    public boolean when(State fromState, State toState, ReleaseStateData releaseStateData) {
                        return true;
                    }
                })
                .end();
    }

    /**
     * The data is whatever came with the triggering input: a caller's request, a callback's fresh
     * ReleaseStateData, or null after an error. STARTING has no case, which is why the error paths
     * can pass null. Several cases call stateMachine.input themselves to move straight on to the
     * next state.
     */
    private void onStateChange(State fromState, State toState, final ReleaseStateData releaseStateData) {
        Debug.get().log("ReleaseState got state Change from:" + fromState + " to " + toState, ReleaseStateDefaultImpl.class.getSimpleName());

        switch (toState) {
            case LOADING_RELEASE:
                // Listeners hear LOADING_RELEASE before playback stops and the JSON fetch starts.
                releaseStateStatusHandlerTrait.fireEvent(new ValueChangeEvent<ReleaseStateStatus>(new ReleaseStateStatus(releaseStateData.getPlaylist(), ReleaseStateStatus.State.LOADING_RELEASE)));
                controlPlayback.stopPlayback();
                // The returned registration is what a later request cancels.
                loadReleaseCallbackRegistration = jsonService.get(releaseStateData.getReleaseURI(), releaseStateData.getOriginalReleaseURI(), new JSONService.Callback() {
                    @Override
                    public void onCancelled(JSONServiceValue jsonServiceValue) {
                        // Cancellation comes from a CANCELING_LOADING_RELEASE state. The pending
                        // URIs saved there become the data that restarts LOADING_RELEASE or enters
                        // SETTING_RELEASE.
                        overlayHider.hideOverlay();
                        ReleaseStateData data = new ReleaseStateData();
                        data.setReleaseURI(pendingReleaseURI);
                        data.setOriginalReleaseURI(pendingOriginalReleaseURI);
                        stateMachine.input(Input.CANCELED_LOAD_RELEASE, data);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Reports the failure with code 0 and subcode 0, then returns to STARTING
                        // with null data.
                        hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException(throwable, 0, 0)));
                        stateMachine.input(Input.ERROR_LOAD_RELEASE, null);
                    }

                    @Override
                    public void onSuccess(JSONServiceValue jsonServiceValue) {
                        ReleaseStateData data = new ReleaseStateData();
                        // A null or empty thumbnail URL yields null, and a malformed one leaves
                        // the thumbnail unset. SHOWING_OVERLAY may therefore get no thumbnail
                        // while loading still completes.
                        try {
                            data.setWarmingOverlayThumbnailURI(getURIFromString(jsonServiceValue.getRelease().getDefaultThumbnailUrl()));
                        } catch (MalformedURLException e) {
                        }
                        // Both converted and original URIs travel on to SHOWING_OVERLAY, which
                        // warms the original.
                        data.setReleaseURI(jsonServiceValue.getConvertedReleaseURI());
                        data.setOriginalReleaseURI(jsonServiceValue.getOriginalReleaseURI());
                        stateMachine.input(Input.COMPLETE_LOAD_RELEASE, data);
                    }
                });
                break;
            case CANCELING_LOADING_RELEASE_FOR_SET_RELEASE:
                // Save the set request's URIs before cancelling, since only the onCancelled
                // callback moves the machine on and it reads them from these fields.
                pendingReleaseURI = releaseStateData.getReleaseURI();
                pendingOriginalReleaseURI = releaseStateData.getOriginalReleaseURI();
                loadReleaseCallbackRegistration.cancel();
                break;
            case CANCELING_LOADING_RELEASE_FOR_LOAD_RELEASE:
                // As for a set request, but CANCELED_LOAD_RELEASE then re-enters LOADING_RELEASE
                // with these URIs.
                pendingReleaseURI = releaseStateData.getReleaseURI();
                pendingOriginalReleaseURI = releaseStateData.getOriginalReleaseURI();
                loadReleaseCallbackRegistration.cancel();
                break;
            case CANCELING_LOADING_RELEASE_FOR_CLEAR_RELEASE:
                // No pending URIs are saved for a clear. This state defines only CLEAR_RELEASE, so
                // the input sent here moves on to CLEARING_RELEASE with the same data.
                loadReleaseCallbackRegistration.cancel();
                stateMachine.input(Input.CLEAR_RELEASE, releaseStateData); // becomes Input.CLEAR_RELEASE
                break;
            case SHOWING_OVERLAY:
                // Show the warming overlay with the thumbnail from the JSON load, then warm the
                // original URI so a later REQUEST_SET_WARMED_RELEASE can take the release from the
                // warmer. Player and video are hidden, and each advertiser implementation is
                // finished while the overlay is up.
                overlayHider.showWarming(releaseStateData.getWarmingOverlayThumbnailURI());
                overlayHider.showOverlay();
                releaseWarmer.warm(releaseStateData.getOriginalReleaseURI());
                canShowPlayer.hide();
                canShowVideo.hide();
                for(AdvertiserImplementationShared advertiserImplementationShared : hasAdvertiserImplementations.getAdvertiserImplementations()) {
                    advertiserImplementationShared.finish();
                }

                break;
            case SETTING_RELEASE:
                // The data here comes from a caller's request or from the pending URIs, not from a
                // SMIL result, so the status carries whatever playlist that data holds.
                releaseStateStatusHandlerTrait.fireEvent(new ValueChangeEvent<ReleaseStateStatus>(new ReleaseStateStatus(releaseStateData.getPlaylist(), ReleaseStateStatus.State.SETTING_RELEASE)));
                controlPlayback.stopPlayback();
                overlayHider.hideWarming();
                overlayHider.hideOverlay();
                Debug.get().log("Calling SETTING_RELEASE for " + releaseStateData.getOriginalReleaseURI());
                // The converted URI is used by default. The original URI must be non-null because
                // its protocol is read; a file original such as file:/media/a.smil is requested as
                // is, while an http original uses the converted URI.
                URL releaseURIToCall = releaseStateData.getReleaseURI();
                // local files are requested by their original URI
                if ("file".equals(releaseStateData.getOriginalReleaseURI().getProtocol().toLowerCase())) {
                    releaseURIToCall = releaseStateData.getOriginalReleaseURI();
                }
                setReleaseCallbackRegistration = smilService.get(releaseURIToCall, new SMILService.Callback() {
                    @Override
                    public void onCancelled(SMILServiceValue smilServiceValue) {
                        // Cancelled by a CANCELING_SETTING_RELEASE state; the saved pending URIs
                        // feed LOADING_RELEASE or a new SETTING_RELEASE. Unlike the JSON cancel,
                        // the overlay is left as it is.
                        ReleaseStateData data = new ReleaseStateData();
                        data.setReleaseURI(pendingReleaseURI);
                        data.setOriginalReleaseURI(pendingOriginalReleaseURI);
                        Debug.get().log("Calling CANCELED_SET_RELEASE for " + pendingOriginalReleaseURI);
                        stateMachine.input(Input.CANCELED_SET_RELEASE, data);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A null throwable still ends in ERROR_SET_RELEASE, just without an
                        // exception event.
                        if (throwable != null) {
                            String msg = getClass().getName() + " got " + throwable.getClass().getSimpleName() + " with message " + throwable.getMessage() + ". Setting ERROR_SET_RELEASE input.";
                            Debug.get().error(msg);
                            PlayerException playerException;
                            // A PlayerException is passed on as a copy. Any other throwable is
                            // wrapped with code 1 and subcode -1, or subcode 2 when it is an
                            // UnknownHostException.
                            if (throwable instanceof PlayerException) {
                                playerException = new PlayerException((PlayerException) throwable);
                            } else {
                                int subCode = -1;
                                if(throwable instanceof UnknownHostException) {
                                    subCode = 2;
                                }
                                playerException = new PlayerException(throwable, 1, subCode);
                            }
                            hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(playerException));
                        }
                        // Back to STARTING with null data, a state onStateChange has no case for.
                        stateMachine.input(Input.ERROR_SET_RELEASE, null);
                    }

                    @Override
                    public void onSuccess(SMILServiceValue smilServiceValue) {
                        // The result carries the playlist and the resolved release URI but no
                        // original URI; PLAYING_RELEASE needs only the playlist.
                        ReleaseStateData data = new ReleaseStateData();
                        data.setPlaylist(smilServiceValue.getPlaylist());
                        data.setReleaseURI(smilServiceValue.getReleaseURI());
                        stateMachine.input(Input.COMPLETE_SET_RELEASE, data);
                    }
                });
                break;
            case SETTING_WARMED_RELEASE:
                // Ignores the incoming data and sets the release the warmer holds, moving straight
                // on to SETTING_RELEASE, the only transition this state defines.
                ReleaseStateData data = new ReleaseStateData();
                data.setReleaseURI(releaseWarmer.getReleaseURI());
                data.setOriginalReleaseURI(releaseWarmer.getOriginalReleaseURI());
                stateMachine.input(Input.REQUEST_SET_RELEASE, data);
                break;
            case CANCELING_SETTING_RELEASE_FOR_SET_RELEASE:
                // Saved for onCancelled, which restarts SETTING_RELEASE with them.
                pendingReleaseURI = releaseStateData.getReleaseURI();
                pendingOriginalReleaseURI = releaseStateData.getOriginalReleaseURI();
                setReleaseCallbackRegistration.cancel();
                break;
            case CANCELING_SETTING_RELEASE_FOR_LOAD_RELEASE:
                // Saved for onCancelled, which enters LOADING_RELEASE with them.
                pendingReleaseURI = releaseStateData.getReleaseURI();
                pendingOriginalReleaseURI = releaseStateData.getOriginalReleaseURI();
                setReleaseCallbackRegistration.cancel();
                break;
            case CANCELING_SETTING_RELEASE_FOR_CLEAR_RELEASE:
                // Same as the loading variant: cancel, then feed CLEAR_RELEASE so the machine goes
                // on to CLEARING_RELEASE.
                setReleaseCallbackRegistration.cancel();
                stateMachine.input(Input.CLEAR_RELEASE, releaseStateData); // becomes Input.CLEAR_RELEASE
                break;
            case PLAYING_RELEASE:
                // Stop the overlay hider and remove the warming image before announcing PLAYING
                // and loading the SMIL playlist into playback.
                overlayHider.cancel();
                overlayHider.hideWarming();
                releaseStateStatusHandlerTrait.fireEvent(new ValueChangeEvent<ReleaseStateStatus>(new ReleaseStateStatus(releaseStateData.getPlaylist(), ReleaseStateStatus.State.PLAYING)));
                controlPlayback.load(releaseStateData.getPlaylist());
                break;
            case SHOWING_MENU_CARD_WARMED:
                // While a menu card is shown the overlay is hidden, and hiding the card shows it
                // again; the playing-release pair below does the same.
                overlayHider.hideOverlay();
                break;
            case HIDDEN_MENU_CARD_WARMED:
                overlayHider.showOverlay();
                break;
            case SHOWING_MENU_CARD_PLAYING_RELEASE:
                overlayHider.hideOverlay();
                break;
            case HIDDEN_MENU_CARD_PLAYING_RELEASE:
                overlayHider.showOverlay();
                break;
            case CLEARING_RELEASE:
                // Pending URIs from an interrupted request are dropped so none carry past the
                // clear.
                pendingReleaseURI = null;
                pendingOriginalReleaseURI= null;
                overlayHider.hideOverlay();
                overlayHider.hideWarming();
                releaseStateStatusHandlerTrait.fireEvent(new ValueChangeEvent<ReleaseStateStatus>(new ReleaseStateStatus(releaseStateData.getPlaylist(), ReleaseStateStatus.State.CLEARING_RELEASE)));
                // Feeding CLEAR_RELEASE again finishes the clear by returning to STARTING.
                stateMachine.input(Input.CLEAR_RELEASE, releaseStateData);
                break;
        }
    }

    /**
     * Returns null for a null or empty string instead of throwing. Any other string must parse as
     * a URL, or MalformedURLException reaches the caller.
     */
    private static URL getURIFromString(String uri) throws MalformedURLException {
        URL requestURI = null;
        if (uri != null && !"".equals(uri)) {
            requestURI = new URL(uri);
        }
        return requestURI;
    }

    /**
     * Returns the same registry instance every time, so subscribers registered on it hear every
     * status event.
     */
    @Override
    public HasValueChangeHandlers<ReleaseStateStatus> getReleaseStateStatusHandler() {
        return releaseStateStatusHandlerTrait;
    }

    /**
     * Maps each Action to the Input of the same name and feeds it to the machine, so its effect
     * depends on the current state. For example, REQUEST_SET_WARMED_RELEASE has a transition only
     * in SHOWING_OVERLAY and the two WARMED menu-card states. An Action with no case here is
     * ignored.
     */
    @Override
    public void input(Action action, ReleaseStateData data) {
        Debug.get().log("ReleaseState got action:" + action.toString(), ReleaseStateDefaultImpl.class.getSimpleName());

        switch (action) {
            case REQUEST_SET_RELEASE:
                stateMachine.input(Input.REQUEST_SET_RELEASE, data);
                break;
            case REQUEST_SET_WARMED_RELEASE:
                stateMachine.input(Input.REQUEST_SET_WARMED_RELEASE, data);
                break;
            case REQUEST_LOAD_RELEASE:
                stateMachine.input(Input.REQUEST_LOAD_RELEASE, data);
                break;
            case REQUEST_SHOW_MENU_CARD:
                stateMachine.input(Input.REQUEST_SHOW_MENU_CARD, data);
                break;
            case REQUEST_HIDE_MENU_CARD:
                stateMachine.input(Input.REQUEST_HIDE_MENU_CARD, data);
                break;
            case CLEAR_RELEASE:
                stateMachine.input(Input.CLEAR_RELEASE, data);
                break;
        }
    }

    /**
     * The CANCELING states record which request caused the cancel. The MENU_CARD pairs record
     * whether a release was warmed or playing when the card was shown.
     */
    private enum State {
        STARTING,
        LOADING_RELEASE,
        CANCELING_LOADING_RELEASE_FOR_SET_RELEASE,
        CANCELING_LOADING_RELEASE_FOR_LOAD_RELEASE,
        CANCELING_LOADING_RELEASE_FOR_CLEAR_RELEASE,
        SHOWING_OVERLAY,
        SHOWING_MENU_CARD_WARMED,
        HIDDEN_MENU_CARD_WARMED,
        SETTING_RELEASE,
        CANCELING_SETTING_RELEASE_FOR_SET_RELEASE,
        CANCELING_SETTING_RELEASE_FOR_LOAD_RELEASE,
        CANCELING_SETTING_RELEASE_FOR_CLEAR_RELEASE,
        SETTING_WARMED_RELEASE,
        PLAYING_RELEASE,
        SHOWING_MENU_CARD_PLAYING_RELEASE,
        HIDDEN_MENU_CARD_PLAYING_RELEASE,
        CLEARING_RELEASE,
    }

    /**
     * REQUEST inputs come from input(), and the COMPLETE, CANCELED and ERROR inputs come from the
     * service callbacks. CLEAR_RELEASE also comes from the clear states themselves.
     */
    private enum Input {
        REQUEST_SET_RELEASE,
        COMPLETE_SET_RELEASE,
        CANCELED_SET_RELEASE,
        ERROR_SET_RELEASE,
        REQUEST_LOAD_RELEASE,
        COMPLETE_LOAD_RELEASE,
        CANCELED_LOAD_RELEASE,
        ERROR_LOAD_RELEASE,
        REQUEST_SHOW_MENU_CARD,
        COMPLETE_SHOW_MENU_CARD,
        REQUEST_HIDE_MENU_CARD,
        COMPLETE_HIDE_MENU_CARD,
        REQUEST_SET_WARMED_RELEASE,
        CLEAR_RELEASE,
    }
}
