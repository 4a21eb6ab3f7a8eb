/*
 * Sends HTTP requests with HttpURLConnection and returns the whole response body as a String; post
 * wraps the DRM challenge in a JSON getWidevineLicense body. Each call opens its own connection
 * and disconnects it in a finally block, so a failed call also releases it.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.platform.util;

import android.util.Base64;

import com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.platform.PlatformDrmServiceDefaultImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpToolImpl implements PlatformDrmServiceDefaultImpl.HttpTool {

    /**
     * Reads in 1 KB chunks until end of stream and decodes with the platform default charset; the
     * stream is closed even if reading throws.
     */
    private String readResponse(InputStream is) throws IOException {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int read;
            while ((read = is.read(buff)) != -1) {
                bo.write(buff, 0, read);
            }
            return new String(bo.toByteArray());
        } finally {
            is.close();
        }
    }

    @Override
    public String get(URL uri) throws IOException {
        HttpURLConnection conn = null;

        try {
            conn = (HttpURLConnection) uri.openConnection();
            return readResponse(conn.getInputStream());

        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    public String post(URL uri, byte[] drmRequestData, String releasePid) throws IOException {
        HttpURLConnection conn = null;

        try {
            conn = (HttpURLConnection) uri.openConnection();
            // Method and headers must be set before getOutputStream, which connects;
            // HttpURLConnection rejects them once connected.
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-type", "application/json");
            conn.setRequestProperty("Accept", "application/json");

            OutputStream os = conn.getOutputStream();
            // NO_WRAP keeps the Base64 challenge on one line, since a line break inside a JSON
            // string would break the body. For releasePid "abc" the body starts
            // {"getWidevineLicense": { "releasePid":"abc", ...
            StringBuffer body = new StringBuffer("{\"getWidevineLicense\": { \"releasePid\":\"")
                    .append(releasePid)
                    .append("\", \"widevineChallenge\":\"")
                    .append(new Base64EncoderAndroidImpl().encodeToString(drmRequestData, Base64.NO_WRAP))
                    .append("\"}}");
            os.write(body.toString().getBytes());
            os.flush();
            os.close();

            return readResponse(conn.getInputStream());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
