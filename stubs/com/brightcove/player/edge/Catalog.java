// Stand-in for the Brightcove player SDK's Catalog (com.brightcove.player.edge), which is not
// served: the client of Brightcove's Playback API. findVideoByID asks the API for one video of the
// account (the policy key in the Accept header) and answers the listener on the main thread. The
// API's address is the setting "brightcove.playback.url" (a system property); by default
// Brightcove's own.
package com.brightcove.player.edge;

import android.os.Handler;
import android.os.Looper;

import com.brightcove.player.event.EventEmitterImpl;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Catalog {
    private final String accountId;
    private final String policy;

    Catalog(Builder builder) {
        this.accountId = builder.accountId;
        this.policy = builder.policy;
    }

    public void findVideoByID(String videoId, VideoListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Video video = fetch(videoId);
                main.post(() -> listener.onVideo(video));
            } catch (IOException | JSONException e) {
                CatalogError error = new CatalogError(String.valueOf(e.getMessage()));
                main.post(() -> listener.onError(Collections.singletonList(error)));
            }
        }, "Catalog").start();
    }

    private Video fetch(String videoId) throws IOException, JSONException {
        String base = System.getProperty("brightcove.playback.url", "https://edge.api.brightcove.com/playback/v1");
        URL url = new URL(base + "/accounts/" + URLEncoder.encode(accountId, "UTF-8")
                + "/videos/" + URLEncoder.encode(videoId, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("Accept", "application/json;pk=" + policy);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Playback API answered " + code + " for video " + videoId);
            }
            return toVideo(new JSONObject(read(connection.getInputStream())));
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /** The video of an answer; its sources grouped by delivery type, in the answer's order. */
    private static Video toVideo(JSONObject json) throws JSONException {
        Map<DeliveryType, Set<Source>> sources = new LinkedHashMap<>();
        JSONArray array = json.optJSONArray("sources");
        for (int i = 0; array != null && i < array.length(); i++) {
            @SuppressWarnings("unchecked")
            Source source = new Source((Map<String, Object>) toJava(array.getJSONObject(i)));
            sources.computeIfAbsent(source.getDeliveryType(), type -> new LinkedHashSet<>()).add(source);
        }
        Map<DeliveryType, SourceCollection> collections = new LinkedHashMap<>();
        for (Map.Entry<DeliveryType, Set<Source>> entry : sources.entrySet()) {
            collections.put(entry.getKey(), new SourceCollection(entry.getValue()));
        }
        return new Video(json.optString("id", null), collections);
    }

    private static Object toJava(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    public static class Builder {
        private final String accountId;
        private String policy;

        /**
         * The emitter is ignored in this stub, so nothing the catalog does reaches it, whereas the
         * SDK's Catalog keeps the emitter it is built with and emits its events through it.
         */
        public Builder(EventEmitterImpl eventEmitter, String accountId) {
            this.accountId = accountId;
        }

        public Builder setPolicy(String policy) {
            this.policy = policy;
            return this;
        }

        public Catalog build() {
            return new Catalog(this);
        }
    }
}
