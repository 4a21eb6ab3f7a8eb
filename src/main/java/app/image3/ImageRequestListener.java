/*
 * Callback contract for a request: test whether a bitmap is accepted, look up a loaded image, and
 * receive an error code or a result.
 */
package app.image3;

import android.graphics.Bitmap;

public interface ImageRequestListener {
    boolean accepts(Bitmap bitmap);

    LoadedImage getLoadedImage(Complex complexParams);

    void onError(int i);

    void onResult(Complex complexParams, Bitmap bitmap, boolean sampled, int i);
}
