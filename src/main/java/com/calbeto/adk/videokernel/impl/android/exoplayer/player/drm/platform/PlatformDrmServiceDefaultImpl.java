package com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.platform;

import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.calbeto.adk.drm.Entitlements;
import com.calbeto.adk.drm.MpxDomain;
import com.calbeto.adk.player.di.domain.impl.PlaylistHolder;
import com.calbeto.adk.token.api.EndUserToken;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.DrmService;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.platform.util.Base64EncoderAndroidImpl;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.platform.util.HttpToolImpl;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.platform.util.UrlBuilder;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.platform.util.Validator;

import javax.inject.Inject;

import java.io.IOException;
import java.net.URL;

import org.json.JSONException;

/**
 *
 * Note: Supports Widevine
 */
public class PlatformDrmServiceDefaultImpl implements DrmService {

    /**
     * The HTTP tool can be replaced through setHttpTool, while the encoder and the URL and
     * validator helpers are fixed at construction.
     */
    private HttpTool httpTool;
    private Base64Encoder encoder;
    private PlaylistHolder playlistHolder;
    private UrlBuilder drmUtil;
    private Validator validationUtil;

    /**
     * Creates the service with the default HTTP and Base64 tools.
     *
     * @param entitlements
     *   Holds the license service url, if any.
     * @param domain
     *   Holds the mpx domain used when no license service url is given.
     * @param endUserToken
     *   Token passed to the license server.
     * @param playlistHolder
     *   Holder for the current playlist, which supplies the account id and release pid.
     */
    @Inject
    // @formatter:off
    public PlatformDrmServiceDefaultImpl(
            Entitlements entitlements, MpxDomain domain,
            EndUserToken endUserToken, PlaylistHolder playlistHolder)
    // @formatter:on
    {
        // Uses the Android-backed HTTP and Base64 implementations, while the other constructor
        // accepts substitutes for these tools.
        this(entitlements, domain, endUserToken, playlistHolder, new HttpToolImpl(), new Base64EncoderAndroidImpl());
    }

    @SuppressWarnings("unused")
    public PlatformDrmServiceDefaultImpl(
            Entitlements entitlements, MpxDomain domain, EndUserToken endUserToken,
            PlaylistHolder playlistHolder, HttpTool httpTool, Base64Encoder encoder) {
        this.httpTool = httpTool;
        this.encoder = encoder;
        this.playlistHolder = playlistHolder;
        // The URL builder and validator share the same entitlements, domain, token and playlist
        // holder, so both see the same playlist at call time.
        drmUtil = new UrlBuilder(entitlements, domain, endUserToken, playlistHolder, encoder);
        validationUtil = new Validator(entitlements, domain, endUserToken, playlistHolder);
    }

    public void setHttpTool(HttpTool httpTool) {
        this.httpTool = httpTool;
    }

    public interface HttpTool {
        String get(URL url) throws IOException;

        String post(URL url, byte[] challenge, String releasePid) throws IOException;
    }

    public interface Base64Encoder {
        byte[] decode(String str, int flags);

        String encodeToString(byte[] input, int flags);
    }

    /**
     * Expects JSON of the form {"getWidevineLicenseResponse":{"license":"<base64>"}} and decodes
     * the license with Base64.DEFAULT.
     */
    private byte[] parseLicenseResponse(String response) throws JSONException {
        JsonElement getWidevineLicenseResponse = new JsonParser().parse(response)
                .getAsJsonObject().get("getWidevineLicenseResponse");
        if (getWidevineLicenseResponse != null) {
            JsonPrimitive license = getWidevineLicenseResponse.getAsJsonObject().getAsJsonPrimitive("license");
            if (license != null) {
                return encoder.decode(license.getAsString(), Base64.DEFAULT);
            }
        }
        // Reached when either the wrapper object or the license field is missing, and the full
        // response text is included in the message.
        throw new JSONException("Bad response from drm server:" + response);
    }

    /**
     * Call the license server to get the encoded information that the drm library will use to finish up the security stuff.
     * @param data - the Widevine challenge sent to the license server.
     * @return byte array with the information to send to the drm library to finish up setting up the drm content
     * @throws Exception - if bad things happen during the IO stage of this call the exception will get thrown back to the caller.
     */

    @Override
    public byte[] callLicenseServer(byte[] data) throws Exception {
        // Validation runs first, so a missing token, playlist, account id, release pid or endpoint
        // fails with IllegalStateException before any network call.
        validationUtil.validate();
        URL url = drmUtil.makeUrl();
        // The release pid is read again from the current playlist, so it matches the value
        // validate just checked.
        String response = httpTool.post(url, data, playlistHolder.getPlaylist().getReleasePID());
        return parseLicenseResponse(response);
    }
}
