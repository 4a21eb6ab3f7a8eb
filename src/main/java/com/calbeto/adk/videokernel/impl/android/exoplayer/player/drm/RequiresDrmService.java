package com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm;

/**
 * Implemented by components that need the DRM service injected after construction.
 */
public interface RequiresDrmService {

    /**
     * Tells the owner of this interface that it needs the drm service when executing drm work.
     * @param hasDrmService pass in the drm service.
     */
    void setDrmService(HasDrmService hasDrmService);
}
