package app.image3;

import android.graphics.Bitmap;

/**
 * Callbacks for a target: look up a loaded image, report errors, deliver results.
 */
public interface ImageTargetListener {
    LoadedImage getLoadedImage(ComplexParams complexParams);

    void onError(int i);

    void onResult(ComplexParams complexParams, Bitmap bitmap, boolean sampled);
}
