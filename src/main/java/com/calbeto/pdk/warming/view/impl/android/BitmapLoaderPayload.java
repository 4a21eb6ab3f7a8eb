/*
 * Immutable result of one BitmapLoader run: a decoded bitmap, a failure, or neither when the load
 * was cancelled. BitmapLoader treats any non-null failure as the failed case.
 */
package com.calbeto.pdk.warming.view.impl.android;

import android.graphics.Bitmap;

public class BitmapLoaderPayload {

    private final Bitmap bitmap;
    private final Throwable failure;

    public BitmapLoaderPayload(Bitmap bitmap, Throwable failure) {
        this.bitmap = bitmap;
        this.failure = failure;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Throwable getFailure() {
        return failure;
    }
}
