/*
 * Guice module that wires the ad services. The two containers passed to the constructor are bound
 * as fixed instances. The ad capability interfaces come from provider classes, while AdController,
 * its AsyncRunner and AdPlaybackControl are bound to concrete classes. Every binding other than
 * the two instance bindings is Singleton-scoped, so each provider or class yields one object per
 * injector.
 */
package com.calbeto.adk.player.di;

import com.google.inject.AbstractModule;
import com.calbeto.pdk.ads.api.HasAdHasAudioTracks;
import com.calbeto.pdk.ads.api.HasAdHasTextTracks;
import com.calbeto.pdk.ads.api.HasAdMediaPlayerControls;
import com.calbeto.pdk.ads.api.HasAdvertiserImplementations;
import com.calbeto.pdk.chapters.api.data.LiveContentChangeNotifierContainer;
import com.calbeto.pdk.state.impl.android.ads.AsyncRunnerAndroidImpl;
import com.calbeto.pdk.state.impl.android.ads.ControlAdPlaybackAndroidImpl;
import com.calbeto.pdk.state.impl.shared.ads.AdController;
import com.calbeto.pdk.state.impl.shared.ads.AdPlaybackControl;
import com.calbeto.pdk.state.impl.shared.ads.impl.AdControllerImpl;

import javax.inject.Singleton;

public class AdvertiserImplementationModule extends AbstractModule {

    /**
     * Kept only to be bound as instances in configure.
     */
    private final CustomerAdvertiserImplementationsContainer customerAdvertiserImplementationsContainer;
    private final LiveContentChangeNotifierContainer liveContentChangeNotifierContainer;

    public AdvertiserImplementationModule(CustomerAdvertiserImplementationsContainer customerAdvertiserImplementationsContainer, LiveContentChangeNotifierContainer liveContentChangeNotifierContainer) {
        this.customerAdvertiserImplementationsContainer = customerAdvertiserImplementationsContainer;
        this.liveContentChangeNotifierContainer = liveContentChangeNotifierContainer;
    }

    @Override
    protected void configure() {
        // toInstance makes every injection point, such as
        // AdvertiserImplementationsContainerProvider, receive this same object.
        bind(CustomerAdvertiserImplementationsContainer.class).toInstance(customerAdvertiserImplementationsContainer);
        bind(LiveContentChangeNotifierContainer.class).toInstance(liveContentChangeNotifierContainer);

        // With Singleton scope the provider's get runs at most once per injector, and its result
        // is shared.
        bind(AdvertiserImplementationsContainer.class).toProvider(AdvertiserImplementationsContainerProvider.class).in(Singleton.class);
        bind(HasAdvertiserImplementations.class).toProvider(HasAdvertiserImplementationsProvider.class).in(Singleton.class);
        bind(HasAdMediaPlayerControls.class).toProvider(HasAdMediaPlayerControlsProvider.class).in(Singleton.class);
        bind(HasAdHasTextTracks.class).toProvider(HasAdHasTextTracksProvider.class).in(Singleton.class);
        bind(HasAdHasAudioTracks.class).toProvider(HasAdHasAudioTracksProvider.class).in(Singleton.class);

        bind(AdController.class).to(AdControllerImpl.class).in(Singleton.class);
        // The nested AsyncRunner interface of AdControllerImpl is satisfied by the Android
        // implementation.
        bind(AdControllerImpl.AsyncRunner.class).to(AsyncRunnerAndroidImpl.class).in(Singleton.class);

        bind(AdPlaybackControl.class).to(ControlAdPlaybackAndroidImpl.class).in(Singleton.class);
    }
}
