/*
 * Supplies HasAudioTracks by returning the injected VideoImplementation itself, which the return
 * type shows is also a HasAudioTracks.
 */
package com.calbeto.adk.player.di;

import com.calbeto.adk.audiotracks.api.HasAudioTracks;
import com.calbeto.adk.videokernel.api.VideoImplementation;

import javax.inject.Inject;
import javax.inject.Provider;

@SuppressWarnings("PublicConstructor")
public class HasAudioTracksVideoImplementationProvider implements Provider<HasAudioTracks> {
    private final VideoImplementation videoImplementation;

    @Inject
    public HasAudioTracksVideoImplementationProvider(final VideoImplementation videoImplementation) {
        this.videoImplementation = videoImplementation;
    }

    @Override
    public HasAudioTracks get() {
        // Every call returns the same injected object, so audio track calls go straight to the
        // video implementation.
        return videoImplementation;
    }
}
