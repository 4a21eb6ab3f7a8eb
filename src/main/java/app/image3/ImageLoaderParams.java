/*
 * Groups a BitmapTracker with a target listener and a request listener for image loading. The
 * memoryCache field holds the tracker.
 */
package app.image3;

import bitmap.pool.BitmapPool;
import bitmap.pool.BitmapTracker;

public final class ImageLoaderParams {
    public final BitmapTracker memoryCache;
    public final ImageTargetListener targetListener;
    public final ImageRequestListener requestListener;

    public ImageLoaderParams(BitmapTracker bitmapTracker, ImageTargetListener imageTargetListener, ImageRequestListener imageRequestListener) {
        this.memoryCache = bitmapTracker;
        this.targetListener = imageTargetListener;
        this.requestListener = imageRequestListener;
    }

    /**
     * Takes its arguments in a different order and fills the same three fields as the first
     * constructor.
     */
    public ImageLoaderParams(ImageTargetListener imageTargetListener, ImageRequestListener imageRequestListener, BitmapTracker bitmapTracker, BitmapPool bitmapPool) {
        this.targetListener = imageTargetListener;
        this.requestListener = imageRequestListener;
        this.memoryCache = bitmapTracker;
    }
}
