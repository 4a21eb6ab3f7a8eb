/*
 * Performs a GET with HttpURLConnection and reads the whole response body into memory in 1 KB
 * chunks. It returns the body as a string only when the status code is 200; any other code throws
 * BadResponseException carrying it. The nested finally blocks close the input stream before
 * disconnecting, on success and on failure alike.
 */
package com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.remote.util;

import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.remote.exception.BadResponseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpToolDefaultImpl implements HttpTool {
    public String get(URL url) throws IOException, BadResponseException {
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection)url.openConnection();

            final InputStream in = urlConnection.getInputStream();
            try {
                final ByteArrayOutputStream os = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int read = 0;
                while ((read = in.read(buffer)) != -1) {
                    os.write(buffer, 0, read);
                }

                // The status is checked only after the body has been fully read, so a non-200 body
                // is consumed and then discarded.
                final int responseCode = urlConnection.getResponseCode();
                switch (responseCode) {
                    case 200:
                        return new String(os.toByteArray());
                    default:
                        throw new BadResponseException(responseCode);
                }
            } finally {
                in.close();
            }
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
