/*
 * Stateless flow collector shared through INSTANCE: each emitted value is cast to Cacheable,
 * passed through w10.k.k and handed to VideoCacheStore.cachePartialVideos.
 */
package app.moments;

import app.init.VideoCacheStore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class MomentCollector implements FlowCollector {
    public static final MomentCollector INSTANCE = new MomentCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        VideoCacheStore.cachePartialVideos(w10.k.k((content.show.Cacheable) value));
        return Unit.INSTANCE;
    }
}
