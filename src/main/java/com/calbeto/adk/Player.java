/*
 * Wraps a dependency-injected playback stack behind one public object that an Android app builds
 * from a parent ViewGroup. The constructor creates a Guice injector from PlayerPresenterModule and
 * takes the presenter, controls, clients and dispatchers from it. It records each component's
 * Lifecycle in one shared ordered list, and only then attaches the video implementation. Release
 * loads and the pause, resume and destroy callbacks run their work on the executor from
 * HasPlayerThread. Each first checks that the executor is neither shut down nor terminated, and
 * otherwise reports through the shared exception listener. Errors fired on that listener reach app
 * code as PlayerError through addErrorListener.
 */
package com.calbeto.adk;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;
import com.calbeto.adk.audiotracks.api.AudioTracksClient;
import com.calbeto.adk.audiotracks.api.HasAudioTracksClient;
import com.calbeto.adk.com.theplatform.adk.PlayerView;
import com.calbeto.adk.drm.Entitlements;
import com.calbeto.adk.drm.MpxDomain;
import com.calbeto.adk.lifecycle.HasLifecycle;
import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.livessa.LiveContentChangeMonitor;
import com.calbeto.adk.livessa.LiveContentChangeMonitorImpl;
import com.calbeto.adk.player.di.CanAttachVideoImplementation;
import com.calbeto.adk.player.di.CustomerAdvertiserImplementationsContainer;
import com.calbeto.adk.player.di.CustomerEventBusContainer;
import com.calbeto.adk.player.di.EntitlementsContainer;
import com.calbeto.adk.player.di.PlayerHasLiveMediaPlayerControlProvider;
import com.calbeto.adk.player.di.PlayerHasMediaPlayerControlProvider;
import com.calbeto.adk.player.di.PlayerPresenterModule;
import com.calbeto.adk.player.di.VideoImplementationContainer;
import com.calbeto.adk.player.event.api.EventDispatcher;
import com.calbeto.adk.player.event.api.HasEventDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.CustomerEventBusState;
import com.calbeto.adk.player.event.dispatcher.api.MediaBufferDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.MediaCuePointEventDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.MediaEndEventDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.MediaPlayingDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.MediaStartEventDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.MediaTimeUpdateDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.PauseDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.PauseHandler;
import com.calbeto.adk.player.event.dispatcher.api.ReleaseEventDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.SeekCompletedDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.SeekHandler;
import com.calbeto.adk.player.event.impl.core.tracking.TrackingDispatcher;
import com.calbeto.adk.player.settings.HasPlayerSettings;
import com.calbeto.adk.player.settings.PlayerSettings;
import com.calbeto.adk.player.thread.api.HasPlayerThread;
import com.calbeto.adk.renditions.api.HasRenditionsClient;
import com.calbeto.adk.renditions.api.RenditionsClient;
import com.calbeto.adk.texttracks.api.HasTextTracksClient;
import com.calbeto.adk.texttracks.api.TextTracksClient;
import com.calbeto.adk.timeline.timeline.api.Timeline;
import com.calbeto.adk.timeline.timeline.api.TimelineLoader;
import com.calbeto.adk.token.api.EndUserToken;
import com.calbeto.adk.token.api.EndUserTokenProvider;
import com.calbeto.adk.videokernel.api.LiveSsaiCurrentPosition;
import com.calbeto.adk.videokernel.api.VideoImplementation;
import com.calbeto.adk.videokernel.api.VideoImplementationTimer;
import com.calbeto.adk.volumecontrol.api.HasVolumeControlClient;
import com.calbeto.adk.volumecontrol.api.VolumeControlClient;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.ads.api.AdErrorException;
import com.calbeto.pdk.ads.api.AdvertiserImplementation;
import com.calbeto.pdk.chapters.api.LiveContentChangeNotifier;
import com.calbeto.pdk.chapters.api.data.LiveContentChangeNotifierContainer;
import com.calbeto.pdk.chapters.impl.core.LiveContentChangeNotifierImpl;
import com.calbeto.pdk.contentsequencer.api.ContentSequencerUpdater;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.error.api.PlayerException;
import com.calbeto.pdk.player.api.MediaPlayingTimer;
import com.calbeto.pdk.player.api.shared.PlayerPresenter;
import com.calbeto.pdk.player.control.api.HasLiveMediaPlayerControl;
import com.calbeto.pdk.player.control.api.HasMediaPlayerControl;
import com.calbeto.pdk.player.control.api.LiveMediaPlayerControl;
import com.calbeto.pdk.release.impl.shared.DeviceStats;
import com.calbeto.pdk.smil.service.api.shared.SMILService;
import com.calbeto.pdk.state.api.PlayerStateTimeline;
import com.calbeto.pdk.state.api.ReleaseState;
import com.calbeto.pdk.util.M3U8QueuedDownloader;
import com.calbeto.util.log.debug.Debug;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * Most getters return an object fetched once in the constructor, so repeated calls give the same
 * instance. The media-control and token accessors forward to those objects instead of returning
 * them directly.
 */
public class Player implements HasMediaPlayerControl,
        HasLiveMediaPlayerControl,
        HasLifecycle,
        HasEventDispatcher,
        HasTextTracksClient,
        HasVolumeControlClient,
        EndUserToken,
        HasPlayerSettings,
        HasAudioTracksClient,
        HasRenditionsClient {

    /**
     * Passed unchanged into PlayerPresenterModule; as a compile-time constant it is the same for
     * every Player.
     */
    private static final boolean TIMELINE_REFACTOR = true;
    private final PlayerPresenter playerPresenter;
    private final HasMediaPlayerControl mediaPlayerControl;
    private final PlayerView playerViewControls;
    private final HasLiveMediaPlayerControl liveMediaPlayerControl;
    private final HasPlayerExceptionListener hasPlayerExceptionListener;
    private final EventDispatcher eventDispatcher;
    private final PlayerStateTimeline playerStateTimeline;
    private final TextTracksClient textTracks;
    private final AudioTracksClient audioTracksClient;
    private final RenditionsClient renditionsClient;
    private final VolumeControlClient volumeControl;
    private final EndUserToken endUserToken;
    private final MpxDomain domain;
    private final PlayerSettings playerSettings;
    /**
     * Components to pause, resume and destroy, kept in registration order: advertiser lifecycles
     * first, then the dispatchers, clients, timers and loaders added later in the constructor.
     * After construction only tasks on the player thread read or change it. destroy empties it, so
     * a second destroy has nothing left to tear down.
     */
    private final List<Lifecycle> lifecycles = new ArrayList<Lifecycle>();
    private final DeviceStats deviceStats;
    private final HasPlayerThread hasPlayerThread;
    /**
     * Handed to the app by getLifecycle; it forwards each callback to every entry of lifecycles
     * and then to the player thread's own lifecycle.
     */
    private final Lifecycle lifecycle;

    // @formatter:off
    public Player(ViewGroup contentParentView) { this(contentParentView, null, null, null, null, null, null); }
    public Player(ViewGroup contentParentView, Collection<AdvertiserImplementation> advertiserImpls) { this(contentParentView, null, advertiserImpls, null, null, null, null); }
    public Player(ViewGroup contentParentView, VideoImplementation videoImplementation) { this(contentParentView, videoImplementation, null, null, null, null, null); }
    public Player(ViewGroup contentParentView, VideoImplementation videoImplementation, Collection<AdvertiserImplementation> advertiserImpls) { this(contentParentView, videoImplementation, advertiserImpls, null, null, null, null); }
    public Player(ViewGroup contentParentView, Entitlements entitlements) { this(contentParentView, null, null, entitlements, null, null, null); }
    public Player(ViewGroup contentParentView, Collection<AdvertiserImplementation> advertiserImpls, Entitlements entitlements) { this(contentParentView, null, advertiserImpls, entitlements, null, null, null); }
    public Player(ViewGroup contentParentView, VideoImplementation videoImplementation, Entitlements entitlements) { this(contentParentView, videoImplementation, null, entitlements, null, null, null); }
    public Player(ViewGroup contentParentView, VideoImplementation videoImplementation, Collection<AdvertiserImplementation> advertiserImpls, Entitlements entitlements) { this(contentParentView, videoImplementation, advertiserImpls, entitlements, null, null, null); }
    // @formatter:on

    public Player(ViewGroup contentParentView, VideoImplementation videoImplementation, Collection<AdvertiserImplementation> advertiserImpls,
            Entitlements entitlements, LiveContentChangeNotifier liveContentChangeNotifier,
            LiveSsaiCurrentPosition liveSsaiCurrentPosition, LiveContentChangeMonitor liveContentChangeMonitor) {
        //Setup the relationship between parent and adparent, use the full screen
        FrameLayout.LayoutParams adParentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Full-size FrameLayout appended after the content parent's existing children; every
        // advertiser implementation later gets it as its parent view, so ads are laid out over the
        // content area.
        FrameLayout adParentView = new FrameLayout(contentParentView.getContext());
        contentParentView.addView(adParentView, adParentParams);

        // The notifier default is settled first because the default monitor is built from it. A
        // caller-supplied monitor is used with whatever notifier was given or defaulted.
        if (liveContentChangeNotifier == null) {
            liveContentChangeNotifier = new LiveContentChangeNotifierImpl();
        }

        if (liveContentChangeMonitor == null) {
            liveContentChangeMonitor = new LiveContentChangeMonitorImpl(liveContentChangeNotifier);
        }

        //Wire this player with DI
        Module playerPresenterModule = new PlayerPresenterModule(contentParentView, new VideoImplementationContainer(videoImplementation),
                new CustomerAdvertiserImplementationsContainer(advertiserImpls), new EntitlementsContainer(entitlements),
                new LiveContentChangeNotifierContainer(liveContentChangeNotifier), liveContentChangeMonitor, TIMELINE_REFACTOR);
        // Every component fetched below, including the timer and release state handed to the
        // monitor, comes from this one injector.
        Injector presenterInjector = Guice.createInjector(playerPresenterModule);

        //Grab the impl classes
        this.playerPresenter = presenterInjector.getInstance(PlayerPresenter.class);
        MediaPlayingTimer mediaPlayingTimer = presenterInjector.getInstance(MediaPlayingTimer.class);
        ReleaseState releaseState = presenterInjector.getInstance(ReleaseState.class);
        // The monitor, supplied or defaulted, already went into the module above. It only gets its
        // timer and release state here, once the injector exists to provide them.
        liveContentChangeMonitor.setTimer(mediaPlayingTimer);
        liveContentChangeMonitor.setReleaseState(releaseState);
        this.mediaPlayerControl = presenterInjector.getInstance(PlayerHasMediaPlayerControlProvider.class).get();
        // The view controls wrap the MediaPlayerControl obtained from the injected provider, so
        // pause, seek and unpause from the view act on that control.
        this.playerViewControls = new PlayerViewControlsDefaultImpl(mediaPlayerControl.asMediaPlayerControl());
        this.liveMediaPlayerControl = presenterInjector.getInstance(PlayerHasLiveMediaPlayerControlProvider.class).get();
        this.hasPlayerExceptionListener = presenterInjector.getInstance(HasPlayerExceptionListener.class);
        CustomerEventBusContainer customerEventBusContainer = presenterInjector.getInstance(CustomerEventBusContainer.class);
        this.eventDispatcher = customerEventBusContainer.getEventDispatcher();
        this.playerStateTimeline = presenterInjector.getInstance(PlayerStateTimeline.class);

        // A null advertiser collection skips this loop entirely. For each advertiser, ad errors
        // are rewrapped as a PlayerException with type and extra code 0 and fired on the same
        // listener that addErrorListener subscribes to. App error listeners therefore also receive
        // ad failures as PlayerError.
        if (advertiserImpls != null) {
            for (AdvertiserImplementation advertiserImplementation : advertiserImpls) {
                advertiserImplementation.setParentView(adParentView);
                advertiserImplementation.addErrorListener(new ValueChangeHandler<AdErrorException>() {
                    @Override
                    public void onValueChange(ValueChangeEvent<AdErrorException> event) {
                        // The field is assigned before this loop runs, so in practice the check
                        // guards against a null event.
                        if (hasPlayerExceptionListener != null && event != null) {
                            hasPlayerExceptionListener.fireEvent(
                                    new ValueChangeEvent<PlayerException>(new PlayerException("AdvertiserImplementation exception", event.getValue(), null, 0, 0)));
                        }
                    }
                });
                lifecycles.add(advertiserImplementation.getLifecycle());
            }
        }

        // The order of these registrations fixes the order used later: onPause and destroy walk
        // the list front to back, onResume back to front.
        lifecycles.add(presenterInjector.getInstance(CustomerEventBusState.class).getLifecycle());
        lifecycles.add(presenterInjector.getInstance(PauseHandler.class).getLifecycle());
        lifecycles.add(presenterInjector.getInstance(SeekHandler.class).getLifecycle());
        lifecycles.add(presenterInjector.getInstance(ReleaseEventDispatcher.class).getLifecycle());
        lifecycles.add(presenterInjector.getInstance(MediaStartEventDispatcher.class).getLifecycle());
        lifecycles.add(presenterInjector.getInstance(MediaEndEventDispatcher.class).getLifecycle());
        lifecycles.add(presenterInjector.getInstance(MediaTimeUpdateDispatcher.class).getLifecycle());
        lifecycles.add(presenterInjector.getInstance(PauseDispatcher.class).getLifecycle());
        lifecycles.add(presenterInjector.getInstance(MediaPlayingDispatcher.class).getLifecycle());
        lifecycles.add(presenterInjector.getInstance(MediaBufferDispatcher.class).getLifecycle());
        lifecycles.add(presenterInjector.getInstance(MediaCuePointEventDispatcher.class).getLifecycle());
        lifecycles.add(presenterInjector.getInstance(TrackingDispatcher.class).getLifecycle());
        lifecycles.add(presenterInjector.getInstance(SeekCompletedDispatcher.class).getLifecycle());

        this.textTracks = presenterInjector.getInstance(TextTracksClient.class);
        this.audioTracksClient = presenterInjector.getInstance(AudioTracksClient.class);
        this.renditionsClient = presenterInjector.getInstance(RenditionsClient.class);

        this.volumeControl = presenterInjector.getInstance(VolumeControlClient.class);
        this.endUserToken = presenterInjector.getInstance(EndUserToken.class);
        this.domain = presenterInjector.getInstance(MpxDomain.class);
        this.playerSettings = presenterInjector.getInstance(PlayerSettings.class);

        // Track clients, timers, timeline, loaders and the video implementation are appended after
        // the dispatchers. They are therefore paused and destroyed after the dispatchers, and
        // resumed before them.
        lifecycles.add(textTracks.getLifecycle());
        lifecycles.add(audioTracksClient.getLifecycle());
        lifecycles.add(presenterInjector.getInstance(VideoImplementationTimer.class).getLifecycle());
        lifecycles.add(presenterInjector.getInstance(Timeline.class).getLifecycle());
        lifecycles.add(presenterInjector.getInstance(TimelineLoader.class).getLifecycle());
        lifecycles.add(presenterInjector.getInstance(MediaPlayingTimer.class).getLifecycle());
        lifecycles.add(presenterInjector.getInstance(VideoImplementation.class).getLifecycle());
        lifecycles.add(customerEventBusContainer.getLifecycle());
        lifecycles.add(presenterInjector.getInstance(SMILService.class).getLifecycle());
        lifecycles.add(presenterInjector.getInstance(M3U8QueuedDownloader.class).getLifecycle());
        lifecycles.add(presenterInjector.getInstance(ContentSequencerUpdater.class).getLifecycle());
        this.deviceStats = presenterInjector.getInstance(DeviceStats.class);
        this.hasPlayerThread = presenterInjector.getInstance((HasPlayerThread.class));
        // Built after lifecycles and hasPlayerThread are filled in, since its callbacks read both.
        lifecycle = new LifecycleDefaultImpl();

        // Attaching is the last step, after every component has been fetched and its lifecycle
        // recorded.
        CanAttachVideoImplementation canAttachVideoImplementation = presenterInjector.getInstance(CanAttachVideoImplementation.class);
        canAttachVideoImplementation.attach();
    }

    @Override
    public EventDispatcher asEventDispatcher() {
        return eventDispatcher;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /**
     * Returns an implementation of the Android MediaController.MediaPlayerControl interface
     *
     * @return an implementation of the Android MediaController.MediaPlayerControl interface
     */
    @Override
    @Deprecated
    public MediaController.MediaPlayerControl asMediaPlayerControl() {
        return mediaPlayerControl.asMediaPlayerControl();
    }

    /**
     * Returns an implementation of the LiveMediaPlayerControl interface
     *
     * @return an implementation of the LiveMediaPlayerControl interface
     */
    @Override
    @Deprecated
    public LiveMediaPlayerControl asLiveMediaPlayerControl() {
        return liveMediaPlayerControl.asLiveMediaPlayerControl();
    }

    /**
     * Adds an ErrorListener to this player, which will receive notifications when errors are fired.
     *
     * @param listener Designated as the handler of player error events
     * @return ListenerRegistration for this new ErrorListener
     */
    public ListenerRegistration addErrorListener(final ErrorListener listener) {
        // Captured because this inside the anonymous handler would refer to the handler, not to
        // the player.
        final Player player = this;

        final HandlerRegistration handlerRegistration = hasPlayerExceptionListener.addValueChangeHandler(new ValueChangeHandler<PlayerException>() {
            @Override
            public void onValueChange(ValueChangeEvent<PlayerException> event) {
                // Each PlayerException fired on the shared listener, including wrapped ad errors,
                // reaches the app as a PlayerError that carries this player.
                listener.onError(new PlayerError(event.getValue(), player));
            }
        });

        // remove() unsubscribes only this handler; other registered listeners keep receiving
        // errors.
        return new ListenerRegistration() {
            @Override
            public void remove() {
                handlerRegistration.removeHandler();
            }
        };
    }

    @Override
    public TextTracksClient getTextTracksClient() {
        return textTracks;
    }

    @Override
    public com.calbeto.adk.audiotracks.api.AudioTracksClient getAudioTracksClient() {
        return audioTracksClient;
    }

    @Override
    public com.calbeto.adk.renditions.api.RenditionsClient getRenditionsClient() {
        return renditionsClient;
    }

    @Override
    public VolumeControlClient getVolumeControlClient() {
        return volumeControl;
    }

    @Override
    public EndUserTokenProvider getEndUserTokenProvider() {
        // Reads and writes of the token provider go straight to the injected EndUserToken, so the
        // player keeps no copy of its own.
        return endUserToken.getEndUserTokenProvider();
    }

    @Override
    public void setEndUserTokenProvider(EndUserTokenProvider tokenProvider) {
        endUserToken.setEndUserTokenProvider(tokenProvider);
    }

    public String getMpxDomain() {
        // Returns whatever MpxDomain holds; loadReleaseUrl and playReleaseUrl set its URL on every
        // call, including failed ones.
        return domain.getDomain();
    }

    public String getVersion() {
        // Prefixes the SDK version reported by DeviceStats with "ADK ".
        return "ADK " + deviceStats.getSdkVersion();
    }

    @Override
    public PlayerSettings getPlayerSettings() {
        return playerSettings;
    }

    /**
     * Player-scoped alias of the event-api ListenerRegistration, returned by addErrorListener.
     */
    public interface ListenerRegistration extends com.calbeto.adk.player.event.api.ListenerRegistration {
    }

    /**
     * Receives every error already wrapped as PlayerError, with getPlayer returning the player
     * that fired it.
     */
    public interface ErrorListener {

        public void onError(PlayerError error);
    }

    /**
     * Gets the player view for overlaying video control elements.
     */
    public PlayerView getPlayerView() {
        return playerViewControls;
    }

    @Deprecated
    public void loadReleaseUrl(URI uri) {
        try {
            loadReleaseUrl(uri.toURL());
        } catch (Exception e) {
            hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException("failed to load release because URI cannot be converted to URL", 0, 0)));
        }
    }

    /**
     * Works in two steps on the player thread. First it blocks until playerStateTimeline.standby()
     * has run. Then it queues playerPresenter.loadReleaseUrl without waiting, so the caller
     * returns before loading finishes. The domain URL is set on every path: success, failed
     * standby and stopped thread.
     */
    public void loadReleaseUrl(final URL url) {
        // A shut-down or terminated executor would reject the submits below, so this case is
        // reported as an error instead of submitting.
        if (!hasPlayerThread.getPlayerThread().asExecutorService().isShutdown()
                && !hasPlayerThread.getPlayerThread().asExecutorService().isTerminated()) {
            try {
                hasPlayerThread.getPlayerThread().asExecutorService().submit(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        playerStateTimeline.standby();
                        return null;
                    }
                }).get();
            } catch (InterruptedException | ExecutionException e) {
                // Catching InterruptedException clears the thread's interrupt flag; setting it
                // again lets the caller still see the interrupt.
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                // When standby fails the load is skipped, but the URL is still recorded before the
                // early return.
                hasPlayerExceptionListener.fireEvent(
                        new ValueChangeEvent<PlayerException>(new PlayerException("failed to play release " + url.toString() + " because player thread is shut down", e, null, 0, 0)));
                domain.setUrl(url);
                return;
            }

            // Queued only after standby has completed, so the presenter starts loading from the
            // standby state. The returned Future is not kept.
            hasPlayerThread.getPlayerThread().asExecutorService().submit(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    playerPresenter.loadReleaseUrl(url);
                    return null;
                }
            });
        } else {
            hasPlayerExceptionListener.fireEvent(
                    new ValueChangeEvent<PlayerException>(new PlayerException("failed to load release " + url.toString() + " because player thread is shut down", 0, 0)));

        }
        domain.setUrl(url);
    }

    @Deprecated
    public void playReleaseUrl(URI uri) {
        try {
            playReleaseUrl(uri.toURL());
        } catch (Exception e) {
            hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException("failed to play release because URI cannot be converted to URL", 0, 0)));
        }
    }

    /**
     * Same sequence as loadReleaseUrl(URL): blocking standby, queued task, URL recorded on every
     * path. The only difference is that the queued task calls playerPresenter.setReleaseUrl.
     */
    public void playReleaseUrl(final URL url) {
        if (!hasPlayerThread.getPlayerThread().asExecutorService().isShutdown()
                && !hasPlayerThread.getPlayerThread().asExecutorService().isTerminated()) {
            try {
                hasPlayerThread.getPlayerThread().asExecutorService().submit(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        playerStateTimeline.standby();
                        return null;
                    }
                }).get();
            } catch (InterruptedException | ExecutionException e) {
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                hasPlayerExceptionListener.fireEvent(
                        new ValueChangeEvent<PlayerException>(new PlayerException("failed to play release " + url.toString() + " because player thread is shut down", e, null, 0, 0)));
                domain.setUrl(url);
                return;
            }

            hasPlayerThread.getPlayerThread().asExecutorService().submit(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    playerPresenter.setReleaseUrl(url);
                    return null;
                }
            });
        } else {
            hasPlayerExceptionListener.fireEvent(
                    new ValueChangeEvent<PlayerException>(new PlayerException("failed to play release " + url.toString() + " because player thread is shut down", 0, 0)));
        }
        domain.setUrl(url);
    }

    /**
     * Each callback runs the component lifecycles on the player thread and waits for them. It then
     * applies the same callback to the player thread's own lifecycle, so the thread is still
     * running while the component work executes on it.
     */
    private class LifecycleDefaultImpl implements Lifecycle {

        @Override
        public void destroy() {
            if (!hasPlayerThread.getPlayerThread().asExecutorService().isShutdown()
                    && !hasPlayerThread.getPlayerThread().asExecutorService().isTerminated()) {
                try {
                    hasPlayerThread.getPlayerThread().asExecutorService().submit(new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            // Removing from the front destroys components in registration order
                            // and leaves the list empty for any later pause, resume or destroy. If
                            // one destroy throws, that entry is already removed, but the entries
                            // after it stay in the list.
                            while (!lifecycles.isEmpty()) {
                                Lifecycle lifecycle = lifecycles.remove(0);
                                Debug.get().info("Destroying " + lifecycle.getClass().getName());
                                lifecycle.destroy();
                            }
                            return null;
                        }
                    }).get();
                } catch (Exception e) {
                    hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException("failed to shutdown Player because player thread is unavailable.", e, null, 0, 0)));
                }
                // Runs even when the destroy task failed or was interrupted, so the player thread
                // is torn down in either case.
                hasPlayerThread.getPlayerThread().getLifecycle().destroy();
            } else {
                hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException("failed to shutdown Player because player thread is unavailable.", 0, 0)));
            }
        }

        @Override
        public void onPause() {
            if (!hasPlayerThread.getPlayerThread().asExecutorService().isShutdown()
                    && !hasPlayerThread.getPlayerThread().asExecutorService().isTerminated()) {
                try {
                    hasPlayerThread.getPlayerThread().asExecutorService().submit(new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            // Pauses in registration order, so advertiser lifecycles pause before
                            // the injected components.
                            for (Lifecycle lifecycle : lifecycles) {
                                lifecycle.onPause();
                            }
                            return null;
                        }
                    }).get();
                } catch (Exception e) {
                    hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException("failed to pause Player because player thread is unavailable.", e, null, 0, 0)));
                }
                // As in destroy, the thread's own lifecycle is notified after the component work,
                // even if that work failed.
                hasPlayerThread.getPlayerThread().getLifecycle().onPause();
            } else {
                hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException("failed to pause Player because player thread is unavailable.", 0, 0)));
            }
        }

        @Override
        public void onResume() {
            if (!hasPlayerThread.getPlayerThread().asExecutorService().isShutdown()
                    && !hasPlayerThread.getPlayerThread().asExecutorService().isTerminated()) {
                try {
                    hasPlayerThread.getPlayerThread().asExecutorService().submit(new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            // Walks the list from the last index down to 0, the reverse of
                            // onPause. With three entries the order is 2, 1, 0, so advertisers,
                            // registered first, resume last.
                            for (int i = lifecycles.size() - 1; i >= 0; --i) {
                                lifecycles.get(i).onResume();
                            }
                            return null;
                        }
                    }).get();
                } catch (Exception e) {
                    hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException("failed to resume Player because player thread is unavailable.", e, null, 0, 0)));
                }
                hasPlayerThread.getPlayerThread().getLifecycle().onResume();
            } else {
                hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException("failed to resume Player because player thread is unavailable.", 0, 0)));
            }

        }

    }

    /**
     * Adapts PlayerView onto an Android MediaPlayerControl: pause maps to pause, unpause to start,
     * and seek to seekTo with the same millisecond value.
     */
    private static class PlayerViewControlsDefaultImpl implements PlayerView {

        private final MediaController.MediaPlayerControl mediaPlayerControl;

        public PlayerViewControlsDefaultImpl(MediaController.MediaPlayerControl mediaPlayerControl) {
            this.mediaPlayerControl = mediaPlayerControl;
        }

        @Override
        public void pause() {
            mediaPlayerControl.pause();
        }

        @Override
        public void seek(int toMillis) {
            mediaPlayerControl.seekTo(toMillis);
        }

        @Override
        public void unpause() {
            mediaPlayerControl.start();
        }

    }
}
