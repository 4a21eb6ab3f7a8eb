/*
 * Holds one measured item's placeables and derived sizes, and records where the item is placed.
 * The constructor takes the largest e among the placeables as the main-axis size, adds spacing for
 * the stacking size, and packs cross and main sizes into placeableSize. setPlacement later fills
 * the placement offset, order and lane fields that the e0_2 getters read.
 */
package app.lazylist;

import app.compat.e0_2;

import app.tasks3.s0;

import java.util.List;

public final class LazyListMeasuredItem implements e0_2 {

    public final int index;

    public final Object itemKey;

    public final int crossAxisSize;

    public final e3.j_2 layoutDirection;

    public final List placeables;

    public final long offset;

    public final Object contentType;

    public final androidx.compose.foundation.lazy.layout.a_2 layoutAccessor;

    public final int lane;

    public final int span;
    public int placementOrder;
    public final int mainAxisSize;
    public final int mainAxisSizeWithSpacing;
    public final long placeableSize;
    public long placementOffset;

    public int lanePlacement;
    public int laneIndex;

    public LazyListMeasuredItem(
        int index,
        Object itemKey,
        int crossAxisSize,
        int mainAxisSpacing,
        e3.j_2 layoutDirection,
        int beforeContentPadding,
        int afterContentPadding,
        List placeables,
        long offset,
        Object contentType,
        androidx.compose.foundation.lazy.layout.a_2 layoutAccessor,
        long constraints,
        int lane,
        int span
    ) {
        this.index = index;
        this.itemKey = itemKey;
        this.crossAxisSize = crossAxisSize;
        this.layoutDirection = layoutDirection;
        this.placeables = placeables;
        this.offset = offset;
        this.contentType = contentType;
        this.layoutAccessor = layoutAccessor;
        this.lane = lane;
        this.span = span;
        // Integer.MIN_VALUE stays here until setPlacement runs.
        this.placementOrder = Integer.MIN_VALUE;
        int maxSize = 0;
        // An empty placeable list leaves mainAxisSize at 0.
        for (int i = 0, size = placeables.size(); i < size; i++) {
            maxSize = Math.max(maxSize, ((s0) placeables.get(i)).e);
        }
        this.mainAxisSize = maxSize;
        int sizeWithSpacing = mainAxisSpacing + this.mainAxisSize;
        // Negative spacing can push the sum below zero, so it is clamped: size 10 with spacing -16
        // gives 0, while size 40 with spacing 8 gives 48.
        this.mainAxisSizeWithSpacing = sizeWithSpacing >= 0 ? sizeWithSpacing : 0;
        this.placeableSize = mx.c_2.d(this.crossAxisSize, this.mainAxisSize);
        this.placementOffset = 0L;
        // Both lane fields start at -1 and place keeps them at -1; only setPlacement with real
        // lane values changes them.
        this.lanePlacement = -1;
        this.laneIndex = -1;
    }

    public final void place(int mainAxisOffset, int layoutWidth, int placementOrder) {
        // Places the item at cross-axis offset 0 and with no lane.
        setPlacement(mainAxisOffset, 0, layoutWidth, placementOrder, -1, -1);
    }

    @Override
    public final int b() {
        return placeables.size();
    }

    @Override
    public final int c() {
        return mainAxisSizeWithSpacing;
    }

    @Override
    public final int d() {
        return span;
    }

    @Override
    public final Object e(int i) {
        return ((s0) placeables.get(i)).w();
    }

    @Override
    public final long f(int i) {
        // The index is ignored: all placeables share the item's single placement offset.
        return placementOffset;
    }

    @Override
    public final int g() {
        return lane;
    }

    @Override
    public final Object getKey() {
        return itemKey;
    }

    public final void setPlacement(
        int mainAxisOffset,
        int crossAxisOffset,
        int layoutWidth,
        int placementOrder,
        int lanePlacement,
        int laneIndex
    ) {
        // With Rtl, width 400, cross offset 20 and cross size 100 give 400 - 20 - 100 = 280 as the
        // cross coordinate; any other direction keeps 20.
        this.placementOrder = placementOrder;
        // in right-to-left layouts the cross axis offset is mirrored
        placementOffset = k9.r_2.c(layoutDirection == e3.j_2.Rtl ? layoutWidth - crossAxisOffset - crossAxisSize : crossAxisOffset, mainAxisOffset);
        this.lanePlacement = lanePlacement;
        this.laneIndex = laneIndex;
    }
}
