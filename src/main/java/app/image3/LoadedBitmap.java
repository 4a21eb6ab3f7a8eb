/*
 * Immutable LoadedImage that pairs a bitmap with a flag saying whether it was sampled. Both
 * getters return the stored values unchanged.
 */
package app.image3;

import android.graphics.Bitmap;

public final class LoadedBitmap implements LoadedImage {
    public final Bitmap bitmap;
    public final boolean sampled;

    public LoadedBitmap(Bitmap bitmap, boolean sampled) {
        this.bitmap = bitmap;
        this.sampled = sampled;
    }

    @Override
    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    public final boolean isSampled() {
        return this.sampled;
    }
}
