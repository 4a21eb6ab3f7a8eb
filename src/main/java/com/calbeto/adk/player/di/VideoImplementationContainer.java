/*
 * Holds a VideoImplementation supplied from outside the injector. A null value makes
 * VideoImplementationRequiresAttachProvider create an ExoPlayer-based one instead.
 */
package com.calbeto.adk.player.di;

import com.calbeto.adk.videokernel.api.VideoImplementation;

public class VideoImplementationContainer {

    private final VideoImplementation videoImplementation;

    public VideoImplementationContainer(VideoImplementation videoImplementation) {
        this.videoImplementation = videoImplementation;
    }


    public VideoImplementation getVideoImplementation() {
        return videoImplementation;
    }

}
