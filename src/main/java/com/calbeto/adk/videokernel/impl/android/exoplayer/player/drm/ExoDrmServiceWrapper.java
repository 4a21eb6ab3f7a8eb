/*
 * Bridges ExoPlayer's MediaDrmCallback to a DrmService: each key request hands its raw challenge
 * bytes to whichever service the HasDrmService holder returns at that moment, and the license
 * bytes come back unchanged. Provisioning requests are answered with an empty array.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;
import com.google.android.exoplayer2.upstream.DataSpec;

import android.net.Uri;

import java.util.Collections;

import java.util.UUID;

public class ExoDrmServiceWrapper implements MediaDrmCallback{

    private final HasDrmService hasDrmService;

    public ExoDrmServiceWrapper(HasDrmService hasDrmService){
        this.hasDrmService = hasDrmService;
    }



    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest keyRequest) throws MediaDrmCallbackException {
        try {
            // Any exception from the service, checked or not, is caught below and rethrown as
            // MediaDrmCallbackException carrying the request's license server URL and zero bytes
            // loaded.
            return this.hasDrmService.getDrmService().callLicenseServer(keyRequest.getData());
        } catch (Exception e) {
            // The library takes a failed key request in this exception only.
            Uri uri = Uri.parse(keyRequest.getLicenseServerUrl());
            throw new MediaDrmCallbackException(new DataSpec(uri), uri, Collections.emptyMap(), 0, e);
        }
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest provisionRequest) {
        return new byte[0];  // provisioning is not performed; an empty response is returned.
    }
}
