/*
 * Guice module for the video kernel. It publishes a caller-supplied VideoImplementationContainer
 * and derives player-facing interfaces through providers, each in Singleton scope. The chain runs
 * from the container to VideoImplementationRequiresAttachProvider and then to
 * VideoImplementationProvider. Providers such as the two media-player-control ones then return
 * that one player under another interface. The constructor flag picks which
 * VideoImplementationTimer implementation is bound.
 */
package com.calbeto.adk.player.di;

import com.google.inject.AbstractModule;
import com.google.inject.name.Names;
import com.calbeto.adk.audiotracks.api.HasAudioTracks;
import com.calbeto.adk.player.controls.VideoImplementationRequiresAttach;
import com.calbeto.adk.renditions.api.HasRenditions;
import com.calbeto.adk.texttracks.api.HasTextTracks;
import com.calbeto.adk.videokernel.api.CanShowVideo;
import com.calbeto.adk.videokernel.api.HasVideoImplementationView;
import com.calbeto.adk.videokernel.api.VideoImplementation;
import com.calbeto.adk.videokernel.api.VideoImplementationTimer;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.DrmService;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.HasDrmService;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.platform.PlatformDrmServiceDefaultImpl;
import com.calbeto.adk.videokernel.impl.core.VideoImplementationTimerDefaultImpl;
import com.calbeto.adk.videokernel.impl.core.VideoImplementationTimerTimelineImpl;
import com.calbeto.pdk.playback.api.CanLoadMedia;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.player.control.api.HasLiveMediaPlayerControl;
import com.calbeto.pdk.player.control.api.HasMediaPlayerControl;

import javax.inject.Singleton;

public class VideoImplementationModule extends AbstractModule {

    private final VideoImplementationContainer videoImplementationContainer;
    /**
     * Read only in configure, to choose between the two timer implementations.
     */
    private final boolean timelineRefactor;

    public VideoImplementationModule(VideoImplementationContainer videoImplementationContainer, boolean timelineRefactor) {
        this.videoImplementationContainer = videoImplementationContainer;
        this.timelineRefactor = timelineRefactor;
    }

    @Override
    protected void configure() {
        // toInstance shares the caller's container object as is. The VideoImplementation it was
        // built with, or null, therefore decides whether the player is reused or newly created.
        bind(VideoImplementationContainer.class).toInstance(videoImplementationContainer);

        // Singleton scope matters here because this provider may build a new ExoPlayer on each
        // get. Scoping keeps one player per injector.
        bind(VideoImplementationRequiresAttach.class)
                .toProvider(VideoImplementationRequiresAttachProvider.class)
                .in(Singleton.class);

        // VideoImplementation is not bound to a class but unwrapped from the RequiresAttach
        // binding, so both resolve to the same player.
        bind(VideoImplementation.class)
                .toProvider(VideoImplementationProvider.class)
                .in(Singleton.class);

        bind(CanShowVideo.class)
                .toProvider(CanShowVideoProvider.class)
                .in(Singleton.class);

        // The name qualifier separates this video-kernel control from other HasMediaPlayerControl
        // bindings, such as the playerStateMediaPlayerControl that
        // VideoImplementationRequiresAttachProvider injects. VideoKernelPlaybackMetricsProvider
        // asks for this name.
        bind(HasMediaPlayerControl.class).annotatedWith(Names.named("videoKernelMediaPlayerControl"))
                .toProvider(VideoImplementationHasMediaPlayerControlProvider.class)
                .in(Singleton.class);

        bind(HasLiveMediaPlayerControl.class).annotatedWith(Names.named("videoKernelLiveMediaPlayerControl"))
                .toProvider(VideoImplementationHasLiveMediaPlayerControlProvider.class)
                .in(Singleton.class);

        bind(HasPlaybackStatusHandler.class)
                .toProvider(HasPlaybackStatusHandlerProvider.class)
                .in(Singleton.class);

        bind(HasVideoImplementationView.class)
                .toProvider(HasVideoImplementationViewProvider.class)
                .in(Singleton.class);

        bind(CanLoadMedia.class)
                .toProvider(CanLoadMediaProvider.class)
                .in(Singleton.class);

        bind(HasTextTracks.class).annotatedWith(Names.named("hasTextTracksVideoImplementation"))
                .toProvider(HasTextTracksVideoImplementationProvider.class)
                .in(Singleton.class);

        bind(HasAudioTracks.class).annotatedWith(Names.named("hasAudioTracksVideoImplementation"))
                .toProvider(HasAudioTracksVideoImplementationProvider.class)
                .in(Singleton.class);

        bind(HasRenditions.class).annotatedWith(Names.named("hasRenditionsVideoImplementation"))
                .toProvider(HasRenditionsVideoImplementationProvider.class)
                .in(Singleton.class);

        // Example: new VideoImplementationModule(container, true) binds
        // VideoImplementationTimerTimelineImpl, and false binds
        // VideoImplementationTimerDefaultImpl. Either way there is one timer per injector.
        if (timelineRefactor) {
            bind(VideoImplementationTimer.class)
                    .to(VideoImplementationTimerTimelineImpl.class)
                    .in(Singleton.class);
        } else {
            bind(VideoImplementationTimer.class)
                    .to(VideoImplementationTimerDefaultImpl.class)
                    .in(Singleton.class);
        }

        bind(CanAttachVideoImplementation.class)
                .toProvider(CanAttachVideoImplementationProvider.class)
                .in(Singleton.class);

        // DrmService is bound directly to the platform implementation, while HasDrmService is
        // produced by its own provider.
        bind(DrmService.class)
                .to(PlatformDrmServiceDefaultImpl.class)
                .in(Singleton.class);

        bind(HasDrmService.class)
                .toProvider(HasDrmServiceProvider.class)
                .in(Singleton.class);
    }

}
