/*
 * Supplies HasDrmService by wrapping the injected DrmService in a small anonymous object whose
 * only method returns that service.
 */
package com.calbeto.adk.player.di;

import com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.DrmService;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.HasDrmService;

import javax.inject.Inject;
import javax.inject.Provider;

@SuppressWarnings("PublicConstructor")
public class HasDrmServiceProvider implements Provider<HasDrmService> {

    private final DrmService drmService;

    @Inject
    public HasDrmServiceProvider(DrmService drmService) {
        this.drmService = drmService;
    }

    @Override
    public HasDrmService get() {
        // Each get() creates a new anonymous wrapper, but every wrapper returns the same
        // DrmService instance.
        return new HasDrmService() {
            @Override
            public DrmService getDrmService() {
                return drmService;
            }
        };
    }
}
