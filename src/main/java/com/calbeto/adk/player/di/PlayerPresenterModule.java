/*
 * Guice module that builds the player's object graph. It installs supporting modules, binds the
 * objects handed to its constructor as instances, and maps player interfaces to default
 * implementations, mostly in singleton scope. The timelineRefactor flag picks one of two wirings
 * for the media-control proxy, player state, audio tracks and playing timer, and decides whether
 * TimelineModule is installed. Within each wiring one concrete proxy singleton backs several named
 * keys, so code asking for control, text tracks, audio tracks or metrics gets the same object. A
 * nested CanShowPlayer records show and hide as a tag on the player view.
 */
package com.calbeto.adk.player.di;

import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.google.inject.AbstractModule;
import com.google.inject.name.Names;
import com.calbeto.adk.audiotracks.api.AudioTracksClient;
import com.calbeto.adk.audiotracks.api.HasAudioTracks;
import com.calbeto.adk.audiotracks.impl.AudioTracksClientAndroidImpl;
import com.calbeto.adk.drm.Entitlements;
import com.calbeto.adk.drm.MpxDomain;
import com.calbeto.adk.drm.impl.MpxDomainDefaultImpl;
import com.calbeto.adk.livessa.LiveContentChangeMonitor;
import com.calbeto.adk.player.di.domain.impl.PlaylistHolder;
import com.calbeto.adk.player.di.domain.impl.PlaylistHolderDefaultImpl;
import com.calbeto.adk.player.event.dispatcher.api.VolumeChangeHandler;
import com.calbeto.adk.player.settings.PlayerSettings;
import com.calbeto.adk.player.settings.impl.PlayerSettingsImpl;
import com.calbeto.adk.player.thread.api.HasPlayerThread;
import com.calbeto.adk.renditions.api.RenditionsClient;
import com.calbeto.adk.renditions.impl.RenditionsClientAndroidImpl;
import com.calbeto.adk.texttracks.api.HasTextTracks;
import com.calbeto.adk.texttracks.api.TextTracksClient;
import com.calbeto.adk.texttracks.impl.TextTracksClientAndroidImpl;
import com.calbeto.adk.token.api.EndUserToken;
import com.calbeto.adk.token.impl.EndUserTokenDefaultImpl;
import com.calbeto.adk.volumecontrol.api.VolumeControlClient;
import com.calbeto.adk.volumecontrol.impl.VolumeControlDefaultImpl;
import com.calbeto.pdk.chapters.api.AdMonitor;
import com.calbeto.pdk.chapters.api.ChapterContentBuilder;
import com.calbeto.pdk.chapters.api.ContentMonitor;
import com.calbeto.pdk.chapters.api.data.LiveContentChangeNotifierContainer;
import com.calbeto.pdk.chapters.impl.core.AdMonitorImpl;
import com.calbeto.pdk.chapters.impl.core.ChapterContentBuilderDefaultImpl;
import com.calbeto.pdk.chapters.impl.core.ChapterMonitorDefaultImpl;
import com.calbeto.pdk.contentsequencer.api.ContentSequencer;
import com.calbeto.pdk.contentsequencer.api.ContentSequencerUpdater;
import com.calbeto.pdk.contentsequencer.impl.core.ContentSequencerDefaultImpl;
import com.calbeto.pdk.contentsequencer.impl.core.ContentSequencerUpdaterImpl;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.error.impl.HasPlayerExceptionListenerTrait;
import com.calbeto.pdk.log.view.api.shared.LogView;
import com.calbeto.pdk.log.view.impl.android.LogViewDefaultImpl;
import com.calbeto.pdk.playback.api.metrics.HasPlaybackMetrics;
import com.calbeto.pdk.player.api.MediaPlayingTimer;
import com.calbeto.pdk.player.api.shared.PlaybackManager;
import com.calbeto.pdk.player.api.shared.PlayerPresenter;
import com.calbeto.pdk.player.control.api.HasMediaPlayerControl;
import com.calbeto.pdk.player.impl.android.MediaPlayingTimerAndroidImpl;
import com.calbeto.pdk.player.impl.shared.PlaybackManagerDefaultImpl;
import com.calbeto.pdk.player.impl.shared.PlayerPresenterDefaultImpl;
import com.calbeto.pdk.release.api.ReleaseWarmer;
import com.calbeto.pdk.release.impl.shared.DeviceStats;
import com.calbeto.pdk.release.impl.shared.ReleaseWarmerDefaultImpl;
import com.calbeto.pdk.state.api.CanGetTimelineFunctionalView;
import com.calbeto.pdk.state.api.CanShowPlayer;
import com.calbeto.pdk.state.api.HasPlaylistInfo;
import com.calbeto.pdk.state.api.MediaPlayerControlProxy;
import com.calbeto.pdk.state.api.OverlayHider;
import com.calbeto.pdk.state.api.PlaybackPlayer;
import com.calbeto.pdk.state.api.PlayerState;
import com.calbeto.pdk.state.api.PlayerStateTimeline;
import com.calbeto.pdk.state.api.ReleaseState;
import com.calbeto.pdk.state.impl.android.MediaPlayerControlProxyTimelineImpl;
import com.calbeto.pdk.state.impl.android.PlayerStateAndroidImpl;
import com.calbeto.pdk.state.impl.android.PlayerStateLegacyFacadeImpl;
import com.calbeto.pdk.state.impl.android.PlayerStateStatusDispatch;
import com.calbeto.pdk.state.impl.android.PlayerStateTimelineImpl;
import com.calbeto.pdk.state.impl.android.mediaplayerControl.MediaPlayerControlProxyAndroidImpl;
import com.calbeto.pdk.state.impl.android.mediaplayerControl.StandbyMediaPlayerControl;
import com.calbeto.pdk.state.impl.android.mediaplayerControl.chapteredMediaControl.ChapteredMediaPlayerControl;
import com.calbeto.pdk.state.impl.android.mediaplayerControl.seekCache.PreloadSeekCache;
import com.calbeto.pdk.state.impl.android.mediaplayerControl.seekCache.PreloadSeekCacheImpl;
import com.calbeto.pdk.state.impl.shared.HasPlaylistInfoDefaultImpl;
import com.calbeto.pdk.state.impl.shared.OverlayHiderDefaultImpl;
import com.calbeto.pdk.state.impl.shared.ReleaseStateDefaultImpl;
import com.calbeto.pdk.state.impl.shared.player.PlaybackPlayerImpl;
import com.calbeto.pdk.state.impl.shared.player.content.ContentManager;
import com.calbeto.playback.api.ControlPlayback;
import com.calbeto.playback.impl.core.ControlPlaybackDefaultImpl;
import com.calbeto.service.json.api.JSONService;
import com.calbeto.service.json.impl.JSONServiceAsyncImpl;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

public class PlayerPresenterModule extends AbstractModule {
    /**
     * View the player is shown in. It is bound under the name "playerView" and injected into
     * PlayerViewFlipperProvider and CanShowPlayerNoop.
     */
    private final ViewGroup playerView;
    private final VideoImplementationContainer videoImplementationContainer;
    private final CustomerAdvertiserImplementationsContainer customerAdvertiserImplementationsContainer;
    private final EntitlementsContainer entitlementsContainer;
    private final LiveContentChangeNotifierContainer liveContentChangeNotifierContainer;
    private final LiveContentChangeMonitor liveContentChangeMonitor;
    /**
     * Fixed at construction and read throughout configure(). True selects the timeline bindings
     * and installs TimelineModule; false selects the Android proxy, state and timer bindings. The
     * same value is also passed to the video and event-bus modules.
     */
    private final boolean timelineRefactor;

    /**
     * configure() binds four of these as instances: the view, the live-content monitor, the
     * notifier container and the entitlements container. The injector therefore hands out these
     * exact objects and never builds new ones. The implementation containers are passed on to the
     * installed submodules.
     */
    public PlayerPresenterModule(
        ViewGroup playerView,
        VideoImplementationContainer videoImplementationContainer,
        CustomerAdvertiserImplementationsContainer customerAdvertiserImplementationsContainer,
        EntitlementsContainer entitlementsContainer,
        LiveContentChangeNotifierContainer liveContentChangeNotifierContainer,
        LiveContentChangeMonitor liveContentChangeMonitor, boolean timelineRefactor) {
        this.playerView = playerView;
        this.videoImplementationContainer = videoImplementationContainer;
        this.customerAdvertiserImplementationsContainer = customerAdvertiserImplementationsContainer;
        this.entitlementsContainer = entitlementsContainer;
        this.liveContentChangeNotifierContainer = liveContentChangeNotifierContainer;
        this.liveContentChangeMonitor = liveContentChangeMonitor;
        this.timelineRefactor = timelineRefactor;
    }

    @Override
    protected void configure() {
        install(new WarmingOverlayModule());

        // The video and event-bus modules receive the same flag that this module branches on, so
        // all of them act on one choice.
        install(new VideoImplementationModule(videoImplementationContainer, timelineRefactor));
        install(new AdvertiserImplementationModule(customerAdvertiserImplementationsContainer, liveContentChangeNotifierContainer));
        install(new CustomerEventBusModule(timelineRefactor));
        if (timelineRefactor) {
            install(new TimelineModule());
        }

        // With a scoped provider binding, the provider's get() runs at most once per injector and
        // later injections reuse that result. SMILServiceProvider depends on this HasPlayerThread.
        bind(HasPlayerThread.class).toProvider(HasPlayerThreadProvider.class).in(Singleton.class);
        bind(DeviceStats.class).toProvider(DeviceStatsProvider.class).in(Singleton.class);

        // Only injection points annotated @Named("LiveContentChangeMonitor") receive this
        // instance; this module binds no unannotated LiveContentChangeMonitor key.
        bind(LiveContentChangeMonitor.class).annotatedWith(Names.named("LiveContentChangeMonitor")).toInstance(liveContentChangeMonitor);

        bind(ViewGroup.class).annotatedWith(Names.named("playerView")).toInstance(playerView);
        // The scope matters here. PlayerViewFlipperProvider adds a new ViewFlipper to the player
        // view on every get(), and singleton scope keeps that to one flipper per injector.
        bind(ViewFlipper.class).annotatedWith(Names.named("playerViewFlipper")).toProvider(PlayerViewFlipperProvider.class).in(Singleton.class);
        // Bound as its own singleton so that the "chapteredMediaPlayerControl" key and direct
        // injections of the class share one instance.
        bind(ChapteredMediaPlayerControl.class).in(Singleton.class);

        bind(PreloadSeekCache.class).to(PreloadSeekCacheImpl.class).in(Singleton.class);

        // Timeline wiring. A linked binding delegates to its target's binding, so with only the
        // outer scopes each key would create its own proxy. Binding
        // MediaPlayerControlProxyTimelineImpl itself as a singleton makes all the keys below
        // resolve to one object. CanGetTimelineFunctionalView is bound only on this path.
        if (timelineRefactor) {
            bind(MediaPlayerControlProxyTimelineImpl.class).in(Singleton.class);
            bind(CanGetTimelineFunctionalView.class).to(MediaPlayerControlProxyTimelineImpl.class).in(Singleton.class);
            // The standby, chaptered and videoKernelPlaybackMetrics keys are bound the same way on
            // both paths; only the proxy-backed keys change.
            bind(HasMediaPlayerControl.class).annotatedWith(Names.named("standbyMediaPlayerControl")).to(StandbyMediaPlayerControl.class).in(Singleton.class);
            bind(HasMediaPlayerControl.class).annotatedWith(Names.named("playerStateMediaPlayerControl")).to(MediaPlayerControlProxyTimelineImpl.class).in(Singleton.class);
            bind(HasTextTracks.class).annotatedWith(Names.named("playerStateHasTextTracks")).to(MediaPlayerControlProxyTimelineImpl.class).in(Singleton.class);
            bind(HasMediaPlayerControl.class).annotatedWith(Names.named("chapteredMediaPlayerControl")).to(ChapteredMediaPlayerControl.class).in(Singleton.class);
            bind(MediaPlayerControlProxy.class).to(MediaPlayerControlProxyTimelineImpl.class).in(Singleton.class);
            bind(HasPlaybackMetrics.class).annotatedWith(Names.named("playerStatePlaybackMetrics")).to(MediaPlayerControlProxyTimelineImpl.class).in(Singleton.class);
            bind(HasPlaybackMetrics.class).annotatedWith(Names.named("videoKernelPlaybackMetrics")).toProvider(VideoKernelPlaybackMetricsProvider.class).in(Singleton.class);
        } else {
            // Android wiring: the same named keys as the timeline path, backed by
            // MediaPlayerControlProxyAndroidImpl. It is bound as its own singleton for the same
            // sharing reason.
            bind(MediaPlayerControlProxyAndroidImpl.class).in(Singleton.class);
            bind(HasMediaPlayerControl.class).annotatedWith(Names.named("standbyMediaPlayerControl")).to(StandbyMediaPlayerControl.class).in(Singleton.class);
            bind(HasMediaPlayerControl.class).annotatedWith(Names.named("playerStateMediaPlayerControl")).to(MediaPlayerControlProxyAndroidImpl.class).in(Singleton.class);
            bind(HasTextTracks.class).annotatedWith(Names.named("playerStateHasTextTracks")).to(MediaPlayerControlProxyAndroidImpl.class).in(Singleton.class);
            bind(HasMediaPlayerControl.class).annotatedWith(Names.named("chapteredMediaPlayerControl")).to(ChapteredMediaPlayerControl.class).in(Singleton.class);
            bind(MediaPlayerControlProxy.class).to(MediaPlayerControlProxyAndroidImpl.class).in(Singleton.class);
            bind(HasPlaybackMetrics.class).annotatedWith(Names.named("playerStatePlaybackMetrics")).to(MediaPlayerControlProxyAndroidImpl.class).in(Singleton.class);
            bind(HasPlaybackMetrics.class).annotatedWith(Names.named("videoKernelPlaybackMetrics")).toProvider(VideoKernelPlaybackMetricsProvider.class).in(Singleton.class);
        }

        // Audio tracks come from the same proxy as the other control keys for the active path.
        if (timelineRefactor) {
            bind(HasAudioTracks.class).annotatedWith(Names.named("playerStateHasAudioTracks")).to(MediaPlayerControlProxyTimelineImpl.class).in(Singleton.class);
        } else {
            bind(HasAudioTracks.class).annotatedWith(Names.named("playerStateHasAudioTracks")).to(MediaPlayerControlProxyAndroidImpl.class).in(Singleton.class);
        }

        // On the timeline path there are two state keys: PlayerStateTimeline from
        // PlayerStateTimelineImpl and PlayerState from PlayerStateLegacyFacadeImpl. The Android
        // path serves PlayerState from PlayerStateAndroidImpl and binds no PlayerStateTimeline
        // here.
        if (timelineRefactor) {
            bind(PlayerStateTimelineImpl.class).in(Singleton.class);
            bind(PlayerStateTimeline.class).to(PlayerStateTimelineImpl.class).in(Singleton.class);
            bind(PlayerState.class).to(PlayerStateLegacyFacadeImpl.class).in(Singleton.class);
        } else {
            bind(PlayerStateAndroidImpl.class).in(Singleton.class);
            bind(PlayerState.class).to(PlayerStateAndroidImpl.class).in(Singleton.class);
        }
        bind(ChapterContentBuilder.class).to(ChapterContentBuilderDefaultImpl.class).in(Singleton.class);
        bind(HasPlayerExceptionListener.class).to(HasPlayerExceptionListenerTrait.class).in(Singleton.class);
        bind(PlayerPresenter.class).to(PlayerPresenterDefaultImpl.class).in(Singleton.class);
        bind(PlaybackManager.class).to(PlaybackManagerDefaultImpl.class).in(Singleton.class);
        bind(PlaybackPlayer.class).to(PlaybackPlayerImpl.class).in(Singleton.class);
        // The scope sits on JSONServiceAsyncImpl, so the unscoped JSONService link below still
        // returns that single instance.
        bind(JSONServiceAsyncImpl.class).in(Singleton.class);
        bind(JSONService.class).to(JSONServiceAsyncImpl.class);
        // This module's SMILService provider needs HasPlayerThread and HasPlayerExceptionListener,
        // and both are bound in this module.
        install(new SMILServiceModule());
        bind(LogView.class).to(LogViewDefaultImpl.class);
        bind(ReleaseState.class).to(ReleaseStateDefaultImpl.class).in(Singleton.class);
        bind(OverlayHider.class).to(OverlayHiderDefaultImpl.class).in(Singleton.class);
        bind(ControlPlayback.class).to(ControlPlaybackDefaultImpl.class).in(Singleton.class);
        bind(ReleaseWarmer.class).to(ReleaseWarmerDefaultImpl.class).in(Singleton.class);
        bind(ContentSequencer.class).to(ContentSequencerDefaultImpl.class).in(Singleton.class);
        bind(ContentSequencerUpdater.class).to(ContentSequencerUpdaterImpl.class).in(Singleton.class);
        // On the timeline path MediaPlayingTimer comes from MediaPlayingTimerNoOpProvider. On the
        // Android path the concrete timer is a singleton and MediaPlayingTimerProvider supplies
        // the interface key.
        if (timelineRefactor) {
            bind(MediaPlayingTimer.class).toProvider(MediaPlayingTimerNoOpProvider.class).in(Singleton.class);
        } else {
            bind(MediaPlayingTimerAndroidImpl.class).in(Singleton.class);
            bind(MediaPlayingTimer.class).toProvider(MediaPlayingTimerProvider.class).in(Singleton.class);
        }
        // The concrete monitors are scoped singletons, so ContentMonitor and AdMonitor below
        // resolve to the same objects as direct injections of these classes.
        bind(ChapterMonitorDefaultImpl.class).in(Singleton.class);
        bind(AdMonitorImpl.class).in(Singleton.class);
        bind(LiveContentChangeNotifierContainer.class).toInstance(liveContentChangeNotifierContainer);

        bind(ContentMonitor.class).to(ChapterMonitorDefaultImpl.class).in(Singleton.class);
        bind(AdMonitor.class).to(AdMonitorImpl.class).in(Singleton.class);

        bind(ContentManager.class).in(Singleton.class);

        // CanShowPlayer resolves to the nested class at the end of this module, which only writes
        // a tag on the player view.
        bind(CanShowPlayer.class).to(CanShowPlayerNoop.class).in(Singleton.class);
        bind(HasPlaylistInfo.class).to(HasPlaylistInfoDefaultImpl.class).in(Singleton.class);
        bind(TextTracksClient.class).to(TextTracksClientAndroidImpl.class).in(Singleton.class);
        bind(AudioTracksClient.class).to(AudioTracksClientAndroidImpl.class).in(Singleton.class);
        bind(RenditionsClient.class).to(RenditionsClientAndroidImpl.class).in(Singleton.class);
        bind(PlayerSettings.class).to(PlayerSettingsImpl.class).in(Singleton.class);

        // One VolumeControlDefaultImpl singleton answers both VolumeControlClient and
        // VolumeChangeHandler. The two links are unscoped but resolve through this scoped class
        // binding.
        bind(VolumeControlDefaultImpl.class).in(Singleton.class);
        bind(VolumeControlClient.class).to(VolumeControlDefaultImpl.class);
        bind(VolumeChangeHandler.class).to(VolumeControlDefaultImpl.class);
        bind(EndUserToken.class).to(EndUserTokenDefaultImpl.class).in(Singleton.class);
        bind(MpxDomain.class).to(MpxDomainDefaultImpl.class).in(Singleton.class);
        bind(EntitlementsContainer.class).toInstance(entitlementsContainer);

        // EntitlementsProvider is called at most once per injector, and its result is shared by
        // every Entitlements injection.
        bind(Entitlements.class).toProvider(EntitlementsProvider.class).in(Singleton.class);
        bind(PlaylistHolder.class).to(PlaylistHolderDefaultImpl.class).in(Singleton.class);
        // The provider builds the dispatch from the PlaylistHolder bound just above. That holder
        // is a singleton, so the dispatch and the other holder users share one playlist holder.
        bind(PlayerStateStatusDispatch.class).toProvider(PlayerStateStatusDispatchProvider.class).in(Singleton.class);
    }

    /**
     * Leaves the view's visibility and alpha untouched. hide() and show() only store the strings
     * "0.0" or "1.0" as a view tag keyed by the hash code of "ALPHA", which can be read back with
     * getTag and the same key.
     */
    private static class CanShowPlayerNoop implements CanShowPlayer {
        private final ViewGroup playerView;

        @Inject
        private CanShowPlayerNoop(@Named("playerView") ViewGroup playerView) {
            this.playerView = playerView;
        }

        @Override
        public void hide() {
            playerView.setTag("ALPHA".hashCode(), "0.0");
        }

        @Override
        public void show() {
            playerView.setTag("ALPHA".hashCode(), "1.0");
        }
    }
}
