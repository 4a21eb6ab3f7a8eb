package app.image3;

import android.graphics.Bitmap;

/**
 * Like ImageTargetListener, adding accepts and an int on onResult.
 */
public interface ImageRequestListener {
    boolean accepts(Bitmap bitmap);

    LoadedImage getLoadedImage(ComplexParams complexParams);

    void onError(int i);

    void onResult(ComplexParams complexParams, Bitmap bitmap, boolean sampled, int i);
}
