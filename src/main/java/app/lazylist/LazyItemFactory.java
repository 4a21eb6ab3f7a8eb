/*
 * Builds one measured list item per index. It takes the item's key and content type from the
 * provider, measures the item into placeables through the shared measurable, and picks a
 * cross-axis size from the constraints. It then packs these, with the padding, content offset,
 * layout direction and the state's accessor, into a LazyListMeasuredItem. Padding, offset, state
 * and provider are fixed at construction, so every item from one factory shares them; only index,
 * constraints, lane, span and spacing change per call.
 */
package app.lazylist;

import app.compat.d0_2;
import app.compat.f0_2;

import java.util.List;

public final class LazyItemFactory implements f0_2 {
    public final d0_2 measureScope;
    public final LazyListState state;
    public final int beforeContentPadding;
    public final int afterContentPadding;
    public final long contentOffset;
    public final LazyItemProvider itemProvider;
    public final d0_2 measurable;
    public final int mainAxisSize;

    public LazyItemFactory(LazyItemProvider itemProvider, d0_2 measurable, int mainAxisSize, LazyListState state, int beforeContentPadding, int afterContentPadding, long contentOffset) {
        // measureScope and measurable are both set from the same argument, so the layout direction
        // read in createItem comes from the object that also measures the placeables.
        this.measureScope = measurable;
        this.state = state;
        this.beforeContentPadding = beforeContentPadding;
        this.afterContentPadding = afterContentPadding;
        this.contentOffset = contentOffset;
        this.itemProvider = itemProvider;
        this.measurable = measurable;
        this.mainAxisSize = mainAxisSize;
    }

    public final LazyListMeasuredItem createItem(int index, long constraints, int lane, int span, int mainAxisSpacing) {
        LazyItemProvider provider = itemProvider;
        Object key = provider.getKey(index);
        Object contentType = provider.itemContent.Q(index);
        List placeables = measurable.a(index, constraints);
        int crossAxisSize;
        // The cross-axis size comes from the first of the two constraint checks that accepts. If
        // neither accepts, the item cannot be sized and an IllegalArgumentException is thrown
        // before any item is built.
        if (e3.a_2.g(constraints)) {
            crossAxisSize = e3.a_2.k(constraints);
        } else {
            if (!e3.a_2.f(constraints)) {
                throw new IllegalArgumentException("does not have fixed height");
            }
            crossAxisSize = e3.a_2.j(constraints);
        }

        e3.j_2 layoutDirection = measureScope.e.getLayoutDirection();
        androidx.compose.foundation.lazy.layout.a_2 layoutAccessor = state.accessor;
        int afterPadding = afterContentPadding;
        long offset = contentOffset;
        int beforePadding = beforeContentPadding;
        return new LazyListMeasuredItem(
                index,
                key,
                crossAxisSize,
                mainAxisSpacing,
                layoutDirection,
                beforePadding,
                afterPadding,
                placeables,
                offset,
                contentType,
                layoutAccessor,
                constraints,
                lane,
                span
        );
    }
}
