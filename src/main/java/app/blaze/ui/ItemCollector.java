/*
 * A stateless, shared flow collector. Each emitted item is cast to Cacheable, passed through
 * w10.k.k and handed to VideoCacheStore.cachePartialVideos, and emit returns Unit without
 * suspending.
 */
package app.blaze.ui;

import app.init.VideoCacheStore;
import content.show.Cacheable;

public final class ItemCollector implements kotlinx.coroutines.flow.FlowCollector {
    public static final ItemCollector INSTANCE = new ItemCollector();

    @Override
    public final Object emit(Object item, kotlin.coroutines.Continuation continuation) {
        Cacheable cacheable = (Cacheable) item;
        coil.ImageLoader imageLoader = VideoCacheStore.imageLoader;
        VideoCacheStore.cachePartialVideos(w10.k.k(cacheable));
        return kotlin.Unit.INSTANCE;
    }
}
