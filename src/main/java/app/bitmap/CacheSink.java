package app.bitmap;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * Bitmap cache without size accounting; SizedCacheSink's put takes an explicit size.
 */
public interface CacheSink {

    public abstract CacheLookup get(CacheKey key);

    public abstract void put(CacheKey key, Bitmap bitmap, Map map);

    public abstract void trim(int level);
}
