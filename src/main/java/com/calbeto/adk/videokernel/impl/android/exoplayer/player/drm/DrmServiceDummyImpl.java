package com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm;

/**
 * Placeholder service that lets playback wiring run without any license server.
 */
public class DrmServiceDummyImpl implements DrmService{

    /**
     * Does not contact any license server; always returns an empty license.
     */
    @Override
    public byte[] callLicenseServer(byte []data) throws Exception {
        return new byte[0];
    }
}
