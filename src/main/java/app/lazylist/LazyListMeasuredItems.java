/*
 * Groups the items that share one line of a lane-based list, together with the line index and the
 * cross-axis positions of its slots. The line's size is its largest item plus spacing, clamped at
 * 0. placeItems gives every item the same main-axis offset while stepping through the slot
 * positions by each item's span.
 */
package app.lazylist;

import java.util.List;

public final class LazyListMeasuredItems {
    public final int index;
    public final LazyListMeasuredItem[] items;
    public final s9.e_2 positions;

    public final List sizes;

    public final int spacing;

    public final int maxMainAxisSize;

    public final int totalSize;

    public LazyListMeasuredItems(int index, LazyListMeasuredItem[] items, s9.e_2 positions, List sizes, int spacing) {
        this.index = index;
        this.items = items;
        this.positions = positions;
        this.sizes = sizes;
        this.spacing = spacing;
        int mainAxisSize = 0;

        for (LazyListMeasuredItem measuredItem : items) {
            mainAxisSize = Math.max(mainAxisSize, measuredItem.mainAxisSize);
        }
        this.maxMainAxisSize = mainAxisSize;
        int sizeWithSpacing = this.maxMainAxisSize + this.spacing;
        this.totalSize = sizeWithSpacing >= 0 ? sizeWithSpacing : 0;
    }

    public final LazyListMeasuredItem[] placeItems(int scrollOffset, int mainAxisLayoutSize, int placementOrder) {
        LazyListMeasuredItem[] measuredItems = this.items;
        int laneIndex = 0;
        int offsetIndex = 0;
        for (LazyListMeasuredItem measuredItem : measuredItems) {
            // Each item starts at the slot reached so far and moves the cursor on by its span, so
            // spans 2 then 1 place items at slots 0 and 2. Each item records the line index as its
            // lanePlacement and its start slot as its laneIndex.
            int sizeInLane = (int) ((ItemSpan) sizes.get(laneIndex)).value;
            measuredItem.setPlacement(scrollOffset, ((int[]) positions.k_2)[offsetIndex], mainAxisLayoutSize, placementOrder, index, offsetIndex);
            offsetIndex += sizeInLane;
            laneIndex++;
        }
        return measuredItems;
    }
}
