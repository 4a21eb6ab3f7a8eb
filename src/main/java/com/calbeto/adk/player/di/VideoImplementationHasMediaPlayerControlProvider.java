/*
 * Exposes the bound VideoImplementation as HasMediaPlayerControl under the
 * videoKernelMediaPlayerControl name. get returns the injected object itself without wrapping,
 * which compiles because VideoImplementation is a HasMediaPlayerControl.
 */
package com.calbeto.adk.player.di;

import com.calbeto.adk.videokernel.api.VideoImplementation;
import com.calbeto.pdk.player.control.api.HasMediaPlayerControl;

import javax.inject.Inject;
import javax.inject.Provider;

public class VideoImplementationHasMediaPlayerControlProvider implements Provider<HasMediaPlayerControl> {

    private final VideoImplementation videoImplementation;

    @Inject
    public VideoImplementationHasMediaPlayerControlProvider(VideoImplementation videoImplementation) {
        this.videoImplementation = videoImplementation;
    }

    @Override
    public HasMediaPlayerControl get() {
        return videoImplementation;
    }
}
