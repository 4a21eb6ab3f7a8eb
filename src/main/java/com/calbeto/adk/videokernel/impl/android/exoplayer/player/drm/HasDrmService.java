/*
 * Supplies the DrmService that the key-request wrapper calls on each request.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm;

public interface HasDrmService {

    DrmService getDrmService();
}
