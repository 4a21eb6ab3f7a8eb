package com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;

import java.util.UUID;

/**
 * Adapts a DrmService to ExoPlayer's MediaDrmCallback and looks up the service again on every key
 * request.
 */
public class ExoDrmServiceWrapper implements MediaDrmCallback{

    private final HasDrmService hasDrmService;

    public ExoDrmServiceWrapper(HasDrmService hasDrmService){
        this.hasDrmService = hasDrmService;
    }



    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest keyRequest) throws Exception {
        // The service is fetched on each call rather than cached, so a replacement set on the
        // holder takes effect on the next key request.
        return this.hasDrmService.getDrmService().callLicenseServer(keyRequest.getData());
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest provisionRequest) throws Exception {
        return new byte[0];  // provisioning is not performed; an empty response is returned.
    }
}
