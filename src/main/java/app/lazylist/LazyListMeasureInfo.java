/*
 * Adapts a LazyListState to o0_2, turning its layout info and scroll position into sizes, scroll
 * estimates and a scroll request. The estimates treat every item as 500 units long, so an item
 * index and the offset inside it combine into one number.
 */
package app.lazylist;

import app.coroutines.g0_2;
import app.coroutines.i1_2;

import app.compat.o0_2;
import app.compat.r0;

import app.tasks3.j0_2;

import app.events.internal.h2_2;

public final class LazyListMeasureInfo implements o0_2 {
    public final LazyListState state;

    public LazyListMeasureInfo(LazyListState state) {
        this.state = state;
    }

    @Override
    public final int a() {
        LazyListState listState = state;
        long packedSize;
        // packed size: low 32 bits hold the height, high 32 bits the width
        if (listState.getLayoutInfo().orientation == b0.o0_2.Vertical) {
            j0_2 measureResult = listState.getLayoutInfo().measureResult;
            // A vertical orientation keeps the low half through the mask; any other orientation
            // keeps the high half through the shift, and the int cast takes that half.
            packedSize = mx.c_2.d(measureResult.getWidth(), measureResult.getHeight()) & 0xffffffffL;
        } else {
            j0_2 measureResult = listState.getLayoutInfo().measureResult;
            packedSize = mx.c_2.d(measureResult.getWidth(), measureResult.getHeight()) >> 32;
        }
        return (int) packedSize;
    }

    @Override
    public final float b() {
        LazyListState listState = state;
        // Example: index 3 with offset 40 gives 3 * 500 + 40 = 1540.
        return listState.scrollPosition.index.l() * 500 + listState.scrollPosition.scrollOffset.l();
    }

    @Override
    public final int c() {
        LazyListState listState = state;
        // Example: start offset -20 and end offset 780 give 800.
        return -listState.getLayoutInfo().startOffset + listState.getLayoutInfo().endOffset;
    }

    @Override
    public final float d() {
        LazyListState listState = state;
        int index = listState.scrollPosition.index.l();
        int offset = listState.scrollPosition.scrollOffset.l();
        // While a fling runs the estimate is raised by 100, so index 3 with offset 40 gives 1640
        // instead of 1540.
        if (listState.isFlinging()) {
            return (float) (index * 500 + offset) + 100;
        }
        return index * 500 + offset;
    }

    @Override
    public final Object e(int index, r0 continuation) {
        h2_2 companion = LazyListState.companion;
        LazyListState listState = state;
        listState.getClass();
        g0_2 block = new g0_2(listState, index, null);
        Object result = listState.scroll(i1_2.Default, block, continuation);
        intrinsics.CoroutineSingletons suspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Any result other than the suspension marker becomes Unit, so e returns either the
        // marker, while the scroll is still suspended, or Unit once it finished.
        if (result != suspended) {
            result = unit;
        }
        if (result == suspended) {
            return result;
        }
        return unit;
    }

    @Override
    public final r2.b_2 f() {
        return new r2.b_2(-1, -1);
    }
}
