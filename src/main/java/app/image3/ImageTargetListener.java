/*
 * Listener contract to look up a loaded image and receive an error code or a bitmap result.
 */
package app.image3;

import android.graphics.Bitmap;

public interface ImageTargetListener {
    LoadedImage getLoadedImage(Complex complexParams);

    void onError(int i);

    void onResult(Complex complexParams, Bitmap bitmap, boolean sampled);
}
