/*
 * Guice module that wires the timeline subsystem: the timeline, its thread, tracks, business
 * engine, queue provider, loader and media factories, all bound as singletons. Timeline.HasViews
 * is built by TimelineViewsProvider from three view classes. Those classes are themselves bound as
 * singletons, so the views it collects are the same objects injected elsewhere. The media section
 * ties the video and advertiser resource providers and the media factory to their default
 * implementations.
 */
package com.calbeto.adk.player.di;

import com.google.inject.AbstractModule;
import com.calbeto.adk.timeline.business.api.BusinessEngine;
import com.calbeto.adk.timeline.business.impl.BusinessEngineLegacyImpl;
import com.calbeto.adk.timeline.media.api.AdvertiserImplementationResourceProvider;
import com.calbeto.adk.timeline.media.api.MediaFactory;
import com.calbeto.adk.timeline.media.api.VideoImplementationResource;
import com.calbeto.adk.timeline.media.api.VideoImplementationResourceProvider;
import com.calbeto.adk.timeline.media.impl.AdvertiserImplementationResourceProviderDefaultImpl;
import com.calbeto.adk.timeline.media.impl.MediaFactoryDefaultImpl;
import com.calbeto.adk.timeline.media.impl.VideoImplementationResourceProviderDefaultImpl;
import com.calbeto.adk.timeline.media.impl.VideoImplementationSingletonResourceImpl;
import com.calbeto.adk.timeline.timeline.android.TimelineThreadAndroidImpl;
import com.calbeto.adk.timeline.timeline.api.Timeline;
import com.calbeto.adk.timeline.timeline.api.TimelineLoader;
import com.calbeto.adk.timeline.timeline.api.TimelineQueueProvider;
import com.calbeto.adk.timeline.timeline.core.TimelineDefaultImpl;
import com.calbeto.adk.timeline.timeline.core.TimelineLoaderDefaultImpl;
import com.calbeto.adk.timeline.timeline.core.TimelineQueueProviderDefaultImpl;
import com.calbeto.adk.timeline.timeline.core.TimelineViewAdsLegacyImpl;
import com.calbeto.adk.timeline.timeline.core.TimelineViewContentImpl;
import com.calbeto.adk.timeline.timeline.core.TimelineViewLiveImpl;
import com.calbeto.adk.timeline.tracks.api.Tracks;
import com.calbeto.adk.timeline.tracks.impl.TracksDefaultImpl;

import javax.inject.Singleton;

public class TimelineModule extends AbstractModule {

    @Override
    protected void configure() {

        // The Android thread implementation fills TimelineDefaultImpl's nested TimelineThread
        // dependency, and one instance serves the whole injector.
        bind(TimelineDefaultImpl.TimelineThread.class).to(TimelineThreadAndroidImpl.class).in(Singleton.class);

        bind(Timeline.class)
            .to(TimelineDefaultImpl.class)
            .in(Singleton.class);

        bind(Tracks.class)
            .to(TracksDefaultImpl.class)
            .in(Singleton.class);

        bind(BusinessEngine.class)
            .to(BusinessEngineLegacyImpl.class)
            .in(Singleton.class);

        bind(TimelineQueueProvider.class)
            .to(TimelineQueueProviderDefaultImpl.class)
            .in(Singleton.class);

        // A provider binding rather than a class binding, because HasViews is assembled from three
        // separately bound views. Singleton scope means the provider's get runs once and its
        // result is shared.
        bind(Timeline.HasViews.class).toProvider(TimelineViewsProvider.class)
            .in(Singleton.class);

        // These untargeted bindings give each concrete view class a single instance.
        // TimelineViewsProvider, and any class that injects a view by its concrete type, therefore
        // see the same object.
        bind(TimelineViewContentImpl.class)
            .in(Singleton.class);
        bind(TimelineViewLiveImpl.class)
            .in(Singleton.class);
        bind(TimelineViewAdsLegacyImpl.class)
            .in(Singleton.class);

        bind(TimelineLoader.class)
            .to(TimelineLoaderDefaultImpl.class)
            .in(Singleton.class);

        // Media

        bind(VideoImplementationResourceProvider.class)
                .to(VideoImplementationResourceProviderDefaultImpl.class)
                .in(Singleton.class);

        bind(VideoImplementationResource.class)
                .to(VideoImplementationSingletonResourceImpl.class)
                .in(Singleton.class);

        bind(AdvertiserImplementationResourceProvider.class)
                .to(AdvertiserImplementationResourceProviderDefaultImpl.class)
                .in(Singleton.class);

        // Like every binding here, one MediaFactory instance is created lazily per injector and
        // shared by all dependents.
        bind(MediaFactory.class)
                .to(MediaFactoryDefaultImpl.class)
                .in(Singleton.class);
    }

}
