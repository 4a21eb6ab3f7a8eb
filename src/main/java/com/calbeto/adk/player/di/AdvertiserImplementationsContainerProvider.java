/*
 * Builds the AdvertiserImplementationsContainer that the module binds as a singleton. get copies
 * the customer-supplied advertiser implementations into a new list and wraps it, and a missing
 * customer collection gives an empty list. The constructor takes its dependencies from injection
 * and unwraps the live-content notifier from its container.
 */
package com.calbeto.adk.player.di;

import com.calbeto.adk.player.controls.VideoImplementationRequiresAttach;
import com.calbeto.pdk.ads.api.AdvertiserImplementation;
import com.calbeto.pdk.chapters.api.LiveContentChangeNotifier;
import com.calbeto.pdk.chapters.api.data.LiveContentChangeNotifierContainer;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.player.api.MediaPlayingTimer;
import com.calbeto.pdk.player.control.api.HasMediaPlayerControl;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import java.util.ArrayList;
import java.util.List;

public class AdvertiserImplementationsContainerProvider implements Provider<AdvertiserImplementationsContainer> {
    private final CustomerAdvertiserImplementationsContainer customerAdvertiserImplementationsContainer;
    private final MediaPlayingTimer mediaPlayingTimer;
    private final HasMediaPlayerControl videoKernelMediaPlayerControl;
    private final HasPlaybackStatusHandler hasPlaybackStatusHandler;
    private final LiveContentChangeNotifier liveContentChangeNotifier;
    private final VideoImplementationRequiresAttach videoImplementationRequiresAttach;

    @Inject
    public AdvertiserImplementationsContainerProvider(CustomerAdvertiserImplementationsContainer customerAdvertiserImplementationsContainer,
                                                      MediaPlayingTimer mediaPlayingTimer,
                                                      @Named("videoKernelMediaPlayerControl") HasMediaPlayerControl videoKernelMediaPlayerControl,
                                                      HasPlaybackStatusHandler hasPlaybackStatusHandler,
                                                      LiveContentChangeNotifierContainer liveContentChangeNotifierContainer,
                                                      VideoImplementationRequiresAttach videoImplementationRequiresAttach
                    ) {
        this.customerAdvertiserImplementationsContainer = customerAdvertiserImplementationsContainer;
        this.mediaPlayingTimer = mediaPlayingTimer;
        this.videoKernelMediaPlayerControl = videoKernelMediaPlayerControl;
        this.hasPlaybackStatusHandler = hasPlaybackStatusHandler;
        // The notifier is taken out of its container once, at construction, so the one kept is
        // whichever the container held at that time.
        this.liveContentChangeNotifier = liveContentChangeNotifierContainer.getLiveContentChangeNotifier();
        this.videoImplementationRequiresAttach = videoImplementationRequiresAttach;
    }


    @Override
    public AdvertiserImplementationsContainer get() {
        // A new list holds the copied elements, so adding or removing entries in the customer
        // collection afterwards does not change the built container.
        List<AdvertiserImplementation> advertisers = new ArrayList<AdvertiserImplementation>();

        // A null customer collection gives an empty container; for example, a customer container
        // built with null yields getAdvertiserImplementations() returning an empty list.
        if (customerAdvertiserImplementationsContainer.getAdvertiserImplementations() != null) {
            advertisers.addAll(customerAdvertiserImplementationsContainer.getAdvertiserImplementations());
        }

        return new AdvertiserImplementationsContainer(advertisers);
    }
}
