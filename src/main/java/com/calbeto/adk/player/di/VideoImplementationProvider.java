/*
 * Unwraps the player held by the singleton VideoImplementationRequiresAttach so
 * VideoImplementation can be injected directly. get delegates on each call and caches nothing
 * itself; the module's Singleton scope makes it run once.
 */
package com.calbeto.adk.player.di;

import com.calbeto.adk.player.controls.VideoImplementationRequiresAttach;
import com.calbeto.adk.videokernel.api.VideoImplementation;

import javax.inject.Inject;
import javax.inject.Provider;

public class VideoImplementationProvider implements Provider<VideoImplementation> {

    private final VideoImplementationRequiresAttach videoImplementationRequiresAttach;

    @Inject
    public VideoImplementationProvider(VideoImplementationRequiresAttach videoImplementationRequiresAttach) {
        this.videoImplementationRequiresAttach = videoImplementationRequiresAttach;
    }

    @Override
    public VideoImplementation get() {
        return videoImplementationRequiresAttach.asVideoImplementation();
    }
}
