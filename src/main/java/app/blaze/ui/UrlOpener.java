/*
 * Collects URL strings for a PlayerFragment. Each one is passed through w10.k.k, and the list goes
 * to VideoCacheStore.cacheFullVideos with the fragment's activity, after which emit returns Unit.
 */
package app.blaze.ui;

import app.init.VideoCacheStore;
import java.util.List;

public final class UrlOpener implements kotlinx.coroutines.flow.FlowCollector {
    public final PlayerFragment host;

    public UrlOpener(PlayerFragment fragment) {
        host = fragment;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        String url = (String) obj;
        coil.ImageLoader ImageLoaderForApp = VideoCacheStore.imageLoader;
        List lowQualityMP4Url = w10.k.k(url);
        int i = PlayerFragment.TAG;
        // getActivity is read on each emission and is null while the fragment is detached.
        VideoCacheStore.cacheFullVideos(lowQualityMP4Url, host.getActivity());

        return kotlin.Unit.INSTANCE;
    }
}
