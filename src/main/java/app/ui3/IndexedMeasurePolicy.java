/*
 * Measures a layout by having a shared measurer compute a packed size from the incoming
 * constraints, the layout direction, a constraint set and the child measurables, then reports that
 * size together with a placement block. Each call reads layoutState before measuring and
 * spacingState after, discarding both values, so the reads serve only to tie measurement to those
 * states under Compose snapshot observation. The packed long carries width in its high 32 bits and
 * height in its low 32. The index given at construction only decides which integer
 * ScopeBlockAction receives; every other step is the same for every index.
 */
package app.ui3;

import androidx.compose.runtime.MutableState;

import app.tasks3.ContentScale;
import app.tasks3.MeasureResult;
import app.tasks3.MeasureScope;

import androidx.constraintlayout.compose.ConstraintSet;
import app.measure.LayoutScope;

import java.util.List;

import collections.EmptyMap;

import androidx.compose.ui.unit.LayoutDirection;

public final class IndexedMeasurePolicy implements ContentScale {
    public final MutableState layoutState;
    /**
     * Used twice per call: measureSize computes the packed size, and the same instance is handed
     * to the block.
     */
    public final LayoutScope rowMeasurer;
    /**
     * Passed unchanged to measureSize on every call, so all measurements of one instance use the
     * same set.
     */
    public final ConstraintSet constraintSet;
    public final MutableState spacingState;
    /**
     * Final, so one instance always builds blocks with the same integer; 0 through 28 map to
     * themselves, and any other value, negatives included, maps to 29.
     */
    public final int index;


    /**
     * References are stored as given; a null state or measurer is not rejected here but throws
     * NullPointerException at the first measure call.
     */
    public IndexedMeasurePolicy(
            MutableState layoutState,
            LayoutScope rowMeasurer,
            ConstraintSet constraintSet,
            MutableState spacingState,
            int index
    ) {
        this.index = index;

        this.layoutState = layoutState;
        this.rowMeasurer = rowMeasurer;
        this.constraintSet = constraintSet;
        this.spacingState = spacingState;
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, List measurables, long prevConstraints) {
        switch (index) {
            case 0: {
                // The value is thrown away and the call is kept for the read itself; removing it
                // would drop this state as a measurement dependency under snapshot observation.
                layoutState.getValue();
                // The direction is fetched fresh on each call rather than cached, so a change of
                // direction reaches measureSize on the next measure.
                LayoutDirection direction = measureScope.getLayoutDirection();
                // prevConstraints is forwarded untouched, since this class never adjusts
                // constraints itself, and the returned long packs both result dimensions.
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                // This read comes after measureSize; since its value is unused, moving it would
                // not change the width or height reported.
                spacingState.getValue();

                // The block is created and handed to layout along with the measurer and the same
                // measurables list that was just measured.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 0);
                // The unsigned shift pulls out the high half: 0x00000140_000000C8 gives width
                // 0x140 = 320.
                int width = (int) (constraints >>> 32);
                // Masking keeps the low half: the same value gives height 0xC8 = 200.
                int height = (int) (constraints & 0xffffffffL);
                // EmptyMap.map is the same shared instance in every branch.
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 1: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 1; with 0x000002D0_00000500 returned, the lines below yield width
                // 720 and height 1280.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 1);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 2: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 2; a zero packed size yields 0 by 0, which is still reported
                // through layout rather than skipped.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 2);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 3: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 3; a result of 0x00000001_00000000 unpacks to width 1 and height
                // 0 because every set bit sits in the high half.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 3);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 4: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 4; with 0x00000438_00000780 measured, the width is 1080 and the
                // height 1920.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 4);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 5: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 5; an empty measurables list is still passed to measureSize and
                // to the block, with no special case here.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 5);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 6: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 6; the cast keeps the low 32 bits as a signed int, so only halves
                // up to 0x7FFFFFFF come out non-negative.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 6);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 7: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 7; 0x0000000A_00000014 unpacks to width 10 and height 20.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 7);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 8: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 8; changes to layoutState or spacingState never alter which
                // constant is used, only index does.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 8);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 9: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 9; the direction matters only through measureSize, since the
                // block itself is not given it.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 9);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 10: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 10; 0x00000064_00000032 gives 100 wide by 50 tall.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 10);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 11: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 11; measurables reaches the block as the same reference passed
                // into measure.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 11);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 12: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 12; the width and height passed to layout are exactly the
                // unpacked halves, with no clamping against prevConstraints here.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 12);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 13: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 13; constraintSet is the one fixed at construction and is shared
                // by every call on this instance.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 13);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 14: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 14; a packed 0x000001F4_0000012C gives 500 by 300.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 14);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 15: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 15; the measure result is whatever measureScope.layout returns,
                // with nothing added here.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 15);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 16: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 16; 0x00000200_00000100 gives width 512 and height 256.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 16);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 17: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 17; if measureSize throws, no block is built, the second state
                // read is not reached, and the exception leaves measure.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 17);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 18: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 18; 0x00000030_00000030 gives a 48 by 48 square.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 18);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 19: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 19; a new block object is built on every measure call rather than
                // being reused between passes.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 19);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 20: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 20; 0x00000168_000000F0 gives 360 by 240.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 20);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 21: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 21; the direction is the only per-call input taken from
                // measureScope, besides prevConstraints and measurables from the caller.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 21);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 22: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 22; 0x00000640_00000384 gives 1600 by 900.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 22);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 23: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 23; width and height both come from one long, so measureSize must
                // return them in a single value.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 23);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 24: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 24; 0x00000010_00000008 gives 16 by 8.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 24);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 25: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 25; both states must be non-null by now, since getValue is called
                // on each with no null check.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 25);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 26: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 26; 0x000000FF_000000FF gives 255 by 255.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 26);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 27: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 27; the second state read happens even though its value plays no
                // part in the width or height.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 27);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            case 28: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                // The block gets 28, the highest constant reached through an explicit case; 29
                // belongs to the default branch.
                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 28);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
            // Any index outside 0 to 28 lands here, so index 29, 40 or -1 all build the block with
            // 29.
            default: {
                layoutState.getValue();
                LayoutDirection direction = measureScope.getLayoutDirection();
                long constraints = rowMeasurer.measureSize(prevConstraints, direction, constraintSet, measurables);

                spacingState.getValue();

                final ScopeBlockAction layout = new ScopeBlockAction(rowMeasurer, measurables, 29);
                int width = (int) (constraints >>> 32);
                int height = (int) (constraints & 0xffffffffL);
                // The unpacking is unchanged here: 0x00000050_00000028 reports a layout 80 wide
                // and 40 tall.
                return measureScope.layout(width, height, EmptyMap.map, layout);
            }
        }
    }
}
