/*
 * Fetches the whole body at a URL and returns it as UTF-8 text, or throws IOException.
 */
package com.calbeto.pdk.util.download;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads a text document, such as an M3U8 playlist, from a URL into a string (UTF-8).
 */
public class DownloadUtil {

    public String download(String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        // Waits up to 15 s to connect and up to 10 s for each read. A timeout throws
        // SocketTimeoutException, which is an IOException.
        connection.setConnectTimeout(15 * 1000);
        connection.setReadTimeout(10 * 1000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // Reads in 8 KB chunks until read returns -1 at end of stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Every byte is gathered before decoding, so a multi-byte character split across two
            // reads is still decoded correctly.
            return out.toString("UTF-8");
        }
    }
}
