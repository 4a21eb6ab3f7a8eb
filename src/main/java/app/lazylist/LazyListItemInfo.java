/*
 * Adapts a LazyListState to h0.r_2 by reading the state's current layout info, scroll position or
 * handle on each call, so results follow the latest layout.
 */
package app.lazylist;

import java.util.Collection;
import java.util.List;

import layout.d0_2;

public final class LazyListItemInfo implements h0.r_2 {
    public final LazyListState state;

    public LazyListItemInfo(LazyListState state) {
        this.state = state;
    }

    @Override
    public final int a() {
        return ((LazyListMeasuredItem) x10.n_2.b0((List) state.getLayoutInfo().items)).index;
    }

    @Override
    public final int b() {
        return state.getLayoutInfo().viewportHeight;
    }

    @Override
    public final void c() {
        d0_2 handle = state.handle;
        // With no handle set, c does nothing.
        if (handle != null) {
            handle.k();
        }
    }

    @Override
    public final boolean d() {
        // True when at least one item is currently laid out.
        return !((Collection) state.getLayoutInfo().items).isEmpty();
    }

    @Override
    public final int e() {
        return state.scrollPosition.index.l();
    }
}
