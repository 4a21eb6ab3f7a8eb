/*
 * Executes on the controller's executor and holds the controller's monitor for the whole body, so
 * header builds and recordings run one at a time. Mode 0 gets a list from the store's f(), calls
 * e(), and then builds the JSON. It writes the JSON's UTF-8 bytes through gzip into a Base64
 * stream backed by a byte buffer. Any other mode passes the current time and the provider's string
 * to the store's k() and returns null.
 */
package app.heartbeat;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Heartbeat work for the controller's executor: mode 0 drains the stored heartbeats into a gzipped,
 * Base64-encoded JSON string; any other mode records a heartbeat for the current time and user agent.
 */
public final class HeartBeatTask implements Callable {

    public final int mode;
    public final HeartBeatController controller;

    public HeartBeatTask(HeartBeatController heartBeatController, int mode) {
        this.mode = mode;
        controller = heartBeatController;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        int type = mode;
        HeartBeatController heartBeatController = controller;
        switch (type) {
        case 0:
            synchronized (heartBeatController) {
                com.lansano.otpublishers.headless.Internal.Preferences.b_2 preferenceKey = (com.lansano.otpublishers.headless.Internal.Preferences.b_2) heartBeatController.storage.get();
                // The list is taken from f() before e() is called, so it is this list that gets
                // serialized.
                ArrayList arraylist = preferenceKey.f();
                preferenceKey.e();
                org.json.JSONArray jsonarray = new org.json.JSONArray();
                for (int i = 0; i < arraylist.size(); i++) {
                    HeartBeatResult heartBeatResult = (HeartBeatResult) arraylist.get(i);
                    org.json.JSONObject jsonobject = new org.json.JSONObject();
                    // Each result becomes {"agent": ..., "dates": [...]}; for example, one result
                    // with two dates gives one object whose dates array holds two entries.
                    jsonobject.put("agent", heartBeatResult.userAgent);
                    jsonobject.put("dates", new JSONArray(heartBeatResult.usedDates));
                    jsonarray.put(jsonobject);
                }
                // The wrapper is {"heartbeats": [...], "version": "2"}. With no stored results the
                // array is empty, but a header string is still produced.
                org.json.JSONObject jsonobject = new org.json.JSONObject();
                jsonobject.put("heartbeats", jsonarray);
                jsonobject.put("version", "2");
                ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
                // Flag 11 is Android's URL_SAFE (8) | NO_WRAP (2) | NO_PADDING (1): URL-safe
                // alphabet, no line breaks and no trailing '=' characters.
                Base64OutputStream base64outputstream1 = new Base64OutputStream(bytearrayoutputstream, 11);
                try {
                    // Gzip writes into the Base64 stream, so the bytes are compressed first and
                    // encoded second. Closing gzip flushes its trailer into Base64 before the
                    // buffer is read.
                    GZIPOutputStream gzipoutputstream = new GZIPOutputStream(base64outputstream1);
                    try {
                        gzipoutputstream.write(jsonobject.toString().getBytes("UTF-8"));
                    } catch (Throwable throwable) {
                        try {
                            gzipoutputstream.close();
                        } catch (Throwable throwable1) {
                            throwable.addSuppressed(throwable1);
                        }
                        throw throwable;
                    }
                    gzipoutputstream.close();
                } catch (Throwable throwable) {
                    try {
                        base64outputstream1.close();
                    } catch (Throwable throwable1) {
                        throwable.addSuppressed(throwable1);
                    }
                    throw throwable;
                }
                base64outputstream1.close();
                // Base64 output is ASCII, so reading the buffer as UTF-8 gives the header text
                // unchanged.
                String header = bytearrayoutputstream.toString("UTF-8");
                return header;
            }

        default:
            synchronized (heartBeatController) {
                com.lansano.otpublishers.headless.Internal.Preferences.b_2 preferenceKey = (com.lansano.otpublishers.headless.Internal.Preferences.b_2) heartBeatController.storage.get();
                // Wall-clock milliseconds are used, so a change to the device clock changes the
                // recorded value.
                long now = System.currentTimeMillis();
                // infoStore.get() is called on every recording, so the provider is resolved each
                // time rather than at construction.
                preferenceKey.k(now, ((rn.b_2) heartBeatController.infoStore.get()).a());
            }
            return null;
        }
    }
}
