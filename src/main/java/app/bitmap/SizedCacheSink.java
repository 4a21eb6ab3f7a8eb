package app.bitmap;

import android.graphics.Bitmap;

import java.util.Map;

public interface SizedCacheSink {

    public abstract CacheLookup get(CacheKey key);

    /**
     * Like CacheSink.put, except the caller passes the entry's size explicitly.
     */
    public abstract void put(CacheKey key, Bitmap bitmap, Map map, int size);

    public abstract void trim(int level);
}
