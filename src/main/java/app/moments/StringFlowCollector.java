/*
 * Collects emitted strings, passes each through w10.k.k, and has VideoCacheStore cache the full
 * videos with the fragment's activity.
 */
package app.moments;

import app.init.VideoCacheStore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class StringFlowCollector implements FlowCollector {
    public final MomentsFragment this$0;

    public StringFlowCollector(MomentsFragment momentsFragment) {
        this.this$0 = momentsFragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // getActivity returns null while the fragment is detached, and that null is passed on as
        // it is.
        VideoCacheStore.cacheFullVideos(w10.k.k((String) value), this.this$0.getActivity());
        return Unit.INSTANCE;
    }
}
