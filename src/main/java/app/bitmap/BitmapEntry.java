/*
 * Bundles a bitmap, an extras map and an int size into final fields that the constructor sets
 * once.
 */
package app.bitmap;

import android.graphics.Bitmap;

import java.util.Map;

public final class BitmapEntry {

    public final Bitmap bitmap;
    public final Map extras;
    public final int size;

    public BitmapEntry(Bitmap bitmap, Map map, int size) {
        this.bitmap = bitmap;
        extras = map;
        this.size = size;
    }
}
