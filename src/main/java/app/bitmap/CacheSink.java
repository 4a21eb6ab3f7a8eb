/*
 * Declares a bitmap memory cache keyed by Coil cache keys, with three operations: look up a value,
 * store a bitmap with an extras map, and trim by an int level.
 */
package app.bitmap;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

public interface CacheSink {

    public abstract MemoryCache.Value get(MemoryCache.Key key);

    public abstract void put(MemoryCache.Key key, Bitmap bitmap, Map map);

    public abstract void trim(int level);
}
