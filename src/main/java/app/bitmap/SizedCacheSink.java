/*
 * Declares the same get, put and trim operations as the plain sink, except that put also takes an
 * explicit int size for the entry.
 */
package app.bitmap;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

public interface SizedCacheSink {

    public abstract MemoryCache.Value get(MemoryCache.Key key);

    public abstract void put(MemoryCache.Key key, Bitmap bitmap, Map map, int size);

    public abstract void trim(int level);
}
