/*
 * Mutable holder for a DrmService; since the wrapper reads it on every key request, setDrmService
 * changes the service used by later requests.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm;

public class HasDrmServiceImpl implements HasDrmService{
    private DrmService drmService;

    public HasDrmServiceImpl(DrmService theDrmService){
        this.drmService = theDrmService;
    }

    @Override
    public DrmService getDrmService() {
        return this.drmService;
    }

    public void setDrmService(DrmService drmService) {
        this.drmService = drmService;
    }
}
