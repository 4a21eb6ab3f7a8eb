/*
 * Read-only view of a loaded bitmap and whether it was sampled.
 */
package app.image3;

import android.graphics.Bitmap;

public interface LoadedImage {
    Bitmap getBitmap();

    boolean isSampled();
}
