package bitmap.pool;

import android.graphics.Bitmap;

/**
 * A pool for {@link android.graphics.Bitmap}s to enable bitmap reuse.
 */
public interface BitmapPool {

    /**
     * Returns a {@link android.graphics.Bitmap} with the given width, height and
     * {@link Bitmap.Config}.
     *
     * @param width  The width of the {@link android.graphics.Bitmap}.
     * @param height The height of the {@link android.graphics.Bitmap}.
     * @param config The desired {@link Bitmap.Config} of the {@link android.graphics.Bitmap}.
     */
    Bitmap get(int width, int height, Bitmap.Config config);

    /**
     * Returns a {@link android.graphics.Bitmap} with the given width, height and config.
     *
     * @param width  The width of the {@link android.graphics.Bitmap}.
     * @param height The height of the {@link android.graphics.Bitmap}.
     * @param config The desired {@link Bitmap.Config} of the {@link android.graphics.Bitmap}.
     */
    Bitmap getDirty(int width, int height, Bitmap.Config config);

    /**
     * Adds the given {@link android.graphics.Bitmap} to the pool.
     *
     * @param bitmap The {@link Bitmap} to add.
     */
    void put(Bitmap bitmap);

    /**
     * Trims the pool.
     *
     * @param level The trim level.
     */
    void trimToSize(int level);
}
