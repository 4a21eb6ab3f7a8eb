package app.blaze.ui;

import app.init.VideoCacheStore;
import content.show.Cacheable;

/**
 * Shared stateless collector that caches each emitted Cacheable as a partial video.
 */
public final class ItemCollector implements i50.k {
    public static final ItemCollector INSTANCE = new ItemCollector();

    @Override
    public final Object a(Object item, b20.e_2 continuation) {
        Cacheable cacheable = (Cacheable) item;
        x9.m_2 imageLoader = VideoCacheStore.imageLoader;
        // Wraps the single item in a one-element list for cachePartialVideos.
        VideoCacheStore.cachePartialVideos(w10.k.k(cacheable));
        return w10.g0_2.a;
    }
}
