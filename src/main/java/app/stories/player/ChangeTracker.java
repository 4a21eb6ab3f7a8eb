/*
 * A single shared, stateless collector. Each item a flow emits is cast to Cacheable, passed
 * through w10.k.k and handed to the video cache's partial-caching method. emit never suspends and
 * always returns Unit.
 */
package app.stories.player;

import app.init.VideoCacheStore;
import content.show.Cacheable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Passes each emitted item to the partial video cache. */
public final class ChangeTracker implements FlowCollector {
   public static final ChangeTracker instance = new ChangeTracker();

   public final Object emit(Object value, Continuation continuation) {
      // A value that is not Cacheable fails here with ClassCastException.
      Cacheable item = (Cacheable) value;
      coil.ImageLoader imageLoader = VideoCacheStore.imageLoader;
      VideoCacheStore.cachePartialVideos(w10.k.k(item));
      return Unit.INSTANCE;
   }
}
