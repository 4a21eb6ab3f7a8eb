/*
 * Contract for checking whether a bitmap is tracked and recording when one is added, with its
 * mutability, or removed.
 */
package bitmap.pool;

import android.graphics.Bitmap;

public interface BitmapTracker {
    boolean isTracked(Bitmap b);

    void onAdded(Bitmap b, boolean isMutable);

    void onRemoved(Bitmap b);
}
