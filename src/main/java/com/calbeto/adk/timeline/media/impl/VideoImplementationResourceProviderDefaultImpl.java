/*
 * Hands the single injected VideoImplementationResource to every caller, whatever StreamInfo is
 * passed, and forwards reset and destroy to it. Because every media item gets the same instance,
 * destroying the provider destroys that shared resource for all of them.
 */
package com.calbeto.adk.timeline.media.impl;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.timeline.media.api.StreamInfo;
import com.calbeto.adk.timeline.media.api.VideoImplementationResource;
import com.calbeto.adk.timeline.media.api.VideoImplementationResourceProvider;

import javax.inject.Inject;

public class VideoImplementationResourceProviderDefaultImpl implements VideoImplementationResourceProvider, Lifecycle {


    @Override
    public void onPause(){}

    @Override
    public void onResume(){}

    @Inject
    public VideoImplementationResourceProviderDefaultImpl(
        VideoImplementationResource videoImplementationResource
    ) {
        this.videoImplementationResource = videoImplementationResource;
    }
    private final VideoImplementationResource videoImplementationResource;

    @Override
    public void destroy() {
        // Goes through the resource's own Lifecycle rather than calling unload or release.
        videoImplementationResource.getLifecycle().destroy();
    }

    @Override
    public VideoImplementationResource get(StreamInfo streamInfo) {
        // The streamInfo argument is not used.
        return videoImplementationResource;
    }

    @Override
    public void reset() {
        videoImplementationResource.reset();
    }

    @Override
    public Lifecycle getLifecycle() {
        return this;
    }
}
