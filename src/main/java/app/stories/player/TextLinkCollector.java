/*
 * Each string a flow emits is passed through w10.k.k, and the resulting list goes to the
 * full-video cache together with the fragment's current activity. emit never suspends and returns
 * Unit.
 */
package app.stories.player;

import app.init.VideoCacheStore;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Passes each emitted value to the full video cache. */
public final class TextLinkCollector implements FlowCollector {
   public final StoriesPlayerView fragment;

   public TextLinkCollector(StoriesPlayerView fragment) {
      this.fragment = fragment;
   }

   public final Object emit(Object value, Continuation continuation) {
      // A non-string emission fails here with ClassCastException.
      String link = (String) value;
      coil.ImageLoader imageLoader = VideoCacheStore.imageLoader;
      List links = w10.k.k(link);
      // The activity is looked up again on every emission, not once at construction.
      VideoCacheStore.cacheFullVideos(links, this.fragment.getActivity());
      return Unit.INSTANCE;
   }
}
