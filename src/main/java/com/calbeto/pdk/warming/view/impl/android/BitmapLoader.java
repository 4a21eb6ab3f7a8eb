/*
 * Downloads one image off the UI thread with AsyncTask and decodes it into a Bitmap.
 * doInBackground loads only the first URL passed to execute and wraps the bitmap, or the
 * IOException, in a BitmapLoaderPayload. onPostExecute runs on the UI thread and hands that
 * payload to the Callback given at construction.
 */
package com.calbeto.pdk.warming.view.impl.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class BitmapLoader extends AsyncTask<URL, Void, BitmapLoaderPayload> {

    private Callback callback;

    public BitmapLoader(Callback callback) {
        this.callback = callback;
    }

    private BitmapLoaderPayload loadBitmap(URL url) {
        try {

            // Cancellation is checked both before and after the fetch, so work is skipped or the
            // result discarded once cancel has been called; both cases return an empty payload.
            if (isCancelled()) {
                return new BitmapLoaderPayload(null, null);
            }

            InputStream in = (InputStream)new java.net.URL(url.toString()).getContent();
            Bitmap result;
            try {
                // BitmapFactory.decodeStream returns null for data it cannot decode, so a
                // successful download can still deliver a null bitmap to onSuccess.
                result = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }

            if (isCancelled()) {
                return new BitmapLoaderPayload(null, null);
            }

            return new BitmapLoaderPayload(result, null);

        } catch (java.io.IOException e) {
            return new BitmapLoaderPayload(null, e);
        }
    }

    @Override
    protected BitmapLoaderPayload doInBackground(URL... urls) {
        return loadBitmap(urls[0]);
    }

    @Override
    protected void onPostExecute(BitmapLoaderPayload payload) {
        super.onPostExecute(payload);
        // A failure is reported whatever the cancel state, but a bitmap is delivered only if the
        // task was not cancelled, so a cancelled task's empty payload never reaches onSuccess.
        if (payload.getFailure() != null) {
            callback.onFailure(payload.getFailure());
        } else if (!isCancelled()) {
            callback.onSuccess(payload.getBitmap());
        }
    }

    interface Callback {

        void onSuccess(Bitmap bitmap);

        void onFailure(Throwable t);
    }
}
