/*
 * Adapts android.util.Base64 to the Base64Encoder interface, passing flags straight through, so
 * the DRM service's encoder can be replaced through its constructor.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.platform.util;

import android.util.Base64;

import com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.platform.PlatformDrmServiceDefaultImpl;

public class Base64EncoderAndroidImpl implements PlatformDrmServiceDefaultImpl.Base64Encoder {


    @Override
    public byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }

    @Override
    public String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }
}
