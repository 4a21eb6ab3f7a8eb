package com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm;

/**
 * Calls license server to get key for drm content.
 *
 * This interface accepts ONLY byte[] and returns ONLY byte[] because implementations of this interface are
 * wrapped by the ExoDrmServiceWrapper, which knows nothing about framework specific drm objects. The wrapper
 * calls this service with the byte[] data of the ExoPlayer key request.
 */
public interface DrmService {

    /**
     * Receives the raw key request bytes and returns the raw license bytes, and any failure is
     * thrown back to the caller.
     */
    byte[] callLicenseServer(byte []data) throws Exception;

}
