package app.favorite.ui;

import androidx.compose.runtime.MutableState;

import app.tasks3.ContentScale;
import app.tasks3.MeasureResult;
import app.tasks3.MeasureScope;

import androidx.compose.ui.unit.LayoutDirection;

import androidx.constraintlayout.compose.ConstraintSet;
import app.measure.LayoutScope;

import java.util.List;

import collections.EmptyMap;

public final class SectionMeasurePolicy implements ContentScale {
    /**
     * The same instance both measures the children and is handed to the binder, so placement works
     * on the object that just measured.
     */
    public final LayoutScope sizeCalculator;
    /**
     * Passed unchanged to every measureLayout call; no branch chooses a different set.
     */
    public final ConstraintSet layoutConfig;
    /**
     * Read at the start of each measure call with its value dropped; the read itself is what
     * matters.
     */
    public final MutableState layoutState;
    /**
     * Read after measuring in every branch, again only for the read.
     */
    public final MutableState visibilityState;
    /**
     * Picks the binder index and never changes. Values 0 to 20 pass through as they are; anything
     * else, such as -1 or 22, becomes 21.
     */
    public final int caseIndex;

    /**
     * The constructor's parameter order differs from the field order; the states are kept as
     * references, so later writes to them are seen on the next measure.
     */
    public SectionMeasurePolicy(MutableState mutableState, LayoutScope layoutScope, ConstraintSet constraintSet, MutableState mutableState2, int i) {
        this.caseIndex = i;
        this.layoutState = mutableState;
        this.sizeCalculator = layoutScope;
        this.layoutConfig = constraintSet;
        this.visibilityState = mutableState2;
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, List list, long j) {
        // These locals are assigned in every branch so the single return after the switch can use
        // them.
        ConstraintSet constraintSet;
        long measureLayout;
        ListBinderLambda listBinderLambda;
        switch (this.caseIndex) {
            case 0:
                // The value is discarded; with Compose snapshot state, a read during measurement
                // is what lets a later change to layoutState cause measuring again.
                this.layoutState.getValue();
                // The direction is taken from the scope on each call rather than stored, so a
                // direction change shows up in the next result.
                LayoutDirection layoutDirection = measureScope.getLayoutDirection();
                constraintSet = this.layoutConfig;
                // Measures the children under constraints j and packs the resulting width and
                // height into one long, which is decoded at the return.
                long measureLayout2 = this.sizeCalculator.measureLayout(j, layoutDirection, constraintSet, list);
                // Read after measureLayout only for its effect; no branch uses the value.
                this.visibilityState.getValue();
                // The binder gets the same calculator and child list that were just measured, plus
                // index 0.
                listBinderLambda = new ListBinderLambda(this.sizeCalculator, list, 0);
                measureLayout = measureLayout2;
                break;
            case 1:
                this.layoutState.getValue();
                LayoutDirection layoutDirection2 = measureScope.getLayoutDirection();
                constraintSet = this.layoutConfig;
                long measureLayout3 = this.sizeCalculator.measureLayout(j, layoutDirection2, constraintSet, list);
                this.visibilityState.getValue();
                // Same steps as case 0; only the binder index 1 differs, so any change to the step
                // order must be made in every branch.
                listBinderLambda = new ListBinderLambda(this.sizeCalculator, list, 1);
                measureLayout = measureLayout3;
                break;
            case 2:
                this.layoutState.getValue();
                LayoutDirection layoutDirection3 = measureScope.getLayoutDirection();
                constraintSet = this.layoutConfig;
                long measureLayout4 = this.sizeCalculator.measureLayout(j, layoutDirection3, constraintSet, list);
                this.visibilityState.getValue();
                listBinderLambda = new ListBinderLambda(this.sizeCalculator, list, 2);
                measureLayout = measureLayout4;
                break;
            case 3:
                this.layoutState.getValue();
                LayoutDirection layoutDirection4 = measureScope.getLayoutDirection();
                constraintSet = this.layoutConfig;
                long measureLayout5 = this.sizeCalculator.measureLayout(j, layoutDirection4, constraintSet, list);
                this.visibilityState.getValue();
                // Index 3 here; the measured size does not depend on the index, only the binder
                // does.
                listBinderLambda = new ListBinderLambda(this.sizeCalculator, list, 3);
                measureLayout = measureLayout5;
                break;
            case 4:
                this.layoutState.getValue();
                LayoutDirection layoutDirection5 = measureScope.getLayoutDirection();
                constraintSet = this.layoutConfig;
                long measureLayout6 = this.sizeCalculator.measureLayout(j, layoutDirection5, constraintSet, list);
                this.visibilityState.getValue();
                listBinderLambda = new ListBinderLambda(this.sizeCalculator, list, 4);
                measureLayout = measureLayout6;
                break;
            case 5:
                this.layoutState.getValue();
                LayoutDirection layoutDirection6 = measureScope.getLayoutDirection();
                constraintSet = this.layoutConfig;
                long measureLayout7 = this.sizeCalculator.measureLayout(j, layoutDirection6, constraintSet, list);
                this.visibilityState.getValue();
                // Index 5; as in every case, measurement happens before the binder is built, so
                // the calculator has already measured when the binder receives it.
                listBinderLambda = new ListBinderLambda(this.sizeCalculator, list, 5);
                measureLayout = measureLayout7;
                break;
            case 6:
                this.layoutState.getValue();
                LayoutDirection layoutDirection7 = measureScope.getLayoutDirection();
                constraintSet = this.layoutConfig;
                long measureLayout8 = this.sizeCalculator.measureLayout(j, layoutDirection7, constraintSet, list);
                this.visibilityState.getValue();
                listBinderLambda = new ListBinderLambda(this.sizeCalculator, list, 6);
                measureLayout = measureLayout8;
                break;
            case 7:
                this.layoutState.getValue();
                LayoutDirection layoutDirection8 = measureScope.getLayoutDirection();
                constraintSet = this.layoutConfig;
                long measureLayout9 = this.sizeCalculator.measureLayout(j, layoutDirection8, constraintSet, list);
                this.visibilityState.getValue();
                // Index 7, with the same calculator instance shared between measuring and placing.
                listBinderLambda = new ListBinderLambda(this.sizeCalculator, list, 7);
                measureLayout = measureLayout9;
                break;
            case 8:
                this.layoutState.getValue();
                LayoutDirection layoutDirection9 = measureScope.getLayoutDirection();
                constraintSet = this.layoutConfig;
                long measureLayout10 = this.sizeCalculator.measureLayout(j, layoutDirection9, constraintSet, list);
                this.visibilityState.getValue();
                listBinderLambda = new ListBinderLambda(this.sizeCalculator, list, 8);
                measureLayout = measureLayout10;
                break;
            case 9:
                this.layoutState.getValue();
                LayoutDirection layoutDirection10 = measureScope.getLayoutDirection();
                constraintSet = this.layoutConfig;
                long measureLayout11 = this.sizeCalculator.measureLayout(j, layoutDirection10, constraintSet, list);
                this.visibilityState.getValue();
                listBinderLambda = new ListBinderLambda(this.sizeCalculator, list, 9);
                measureLayout = measureLayout11;
                break;
            case 10:
                this.layoutState.getValue();
                LayoutDirection layoutDirection11 = measureScope.getLayoutDirection();
                constraintSet = this.layoutConfig;
                long measureLayout12 = this.sizeCalculator.measureLayout(j, layoutDirection11, constraintSet, list);
                this.visibilityState.getValue();
                // Index 10 follows the same rule: the binder index equals caseIndex for every
                // value from 0 to 20.
                listBinderLambda = new ListBinderLambda(this.sizeCalculator, list, 10);
                measureLayout = measureLayout12;
                break;
            case 11:
                this.layoutState.getValue();
                LayoutDirection layoutDirection12 = measureScope.getLayoutDirection();
                constraintSet = this.layoutConfig;
                long measureLayout13 = this.sizeCalculator.measureLayout(j, layoutDirection12, constraintSet, list);
                this.visibilityState.getValue();
                listBinderLambda = new ListBinderLambda(this.sizeCalculator, list, 11);
                measureLayout = measureLayout13;
                break;
            case 12:
                this.layoutState.getValue();
                LayoutDirection layoutDirection13 = measureScope.getLayoutDirection();
                constraintSet = this.layoutConfig;
                long measureLayout14 = this.sizeCalculator.measureLayout(j, layoutDirection13, constraintSet, list);
                this.visibilityState.getValue();
                // Index 12; both state reads bracket the measurement here as in the other
                // branches.
                listBinderLambda = new ListBinderLambda(this.sizeCalculator, list, 12);
                measureLayout = measureLayout14;
                break;
            case 13:
                this.layoutState.getValue();
                LayoutDirection layoutDirection14 = measureScope.getLayoutDirection();
                constraintSet = this.layoutConfig;
                long measureLayout15 = this.sizeCalculator.measureLayout(j, layoutDirection14, constraintSet, list);
                this.visibilityState.getValue();
                listBinderLambda = new ListBinderLambda(this.sizeCalculator, list, 13);
                measureLayout = measureLayout15;
                break;
            case 14:
                this.layoutState.getValue();
                LayoutDirection layoutDirection15 = measureScope.getLayoutDirection();
                constraintSet = this.layoutConfig;
                long measureLayout16 = this.sizeCalculator.measureLayout(j, layoutDirection15, constraintSet, list);
                this.visibilityState.getValue();
                listBinderLambda = new ListBinderLambda(this.sizeCalculator, list, 14);
                measureLayout = measureLayout16;
                break;
            case 15:
                this.layoutState.getValue();
                LayoutDirection layoutDirection16 = measureScope.getLayoutDirection();
                constraintSet = this.layoutConfig;
                long measureLayout17 = this.sizeCalculator.measureLayout(j, layoutDirection16, constraintSet, list);
                this.visibilityState.getValue();
                // Index 15, with the same ConstraintSet as every other branch.
                listBinderLambda = new ListBinderLambda(this.sizeCalculator, list, 15);
                measureLayout = measureLayout17;
                break;
            case 16:
                this.layoutState.getValue();
                LayoutDirection layoutDirection17 = measureScope.getLayoutDirection();
                constraintSet = this.layoutConfig;
                long measureLayout18 = this.sizeCalculator.measureLayout(j, layoutDirection17, constraintSet, list);
                this.visibilityState.getValue();
                listBinderLambda = new ListBinderLambda(this.sizeCalculator, list, 16);
                measureLayout = measureLayout18;
                break;
            case 17:
                this.layoutState.getValue();
                LayoutDirection layoutDirection18 = measureScope.getLayoutDirection();
                constraintSet = this.layoutConfig;
                long measureLayout19 = this.sizeCalculator.measureLayout(j, layoutDirection18, constraintSet, list);
                this.visibilityState.getValue();
                // Index 17; layoutDirection is read fresh from measureScope for this call.
                listBinderLambda = new ListBinderLambda(this.sizeCalculator, list, 17);
                measureLayout = measureLayout19;
                break;
            case 18:
                this.layoutState.getValue();
                LayoutDirection layoutDirection19 = measureScope.getLayoutDirection();
                constraintSet = this.layoutConfig;
                long measureLayout20 = this.sizeCalculator.measureLayout(j, layoutDirection19, constraintSet, list);
                this.visibilityState.getValue();
                listBinderLambda = new ListBinderLambda(this.sizeCalculator, list, 18);
                measureLayout = measureLayout20;
                break;
            case 19:
                this.layoutState.getValue();
                LayoutDirection layoutDirection20 = measureScope.getLayoutDirection();
                constraintSet = this.layoutConfig;
                long measureLayout21 = this.sizeCalculator.measureLayout(j, layoutDirection20, constraintSet, list);
                this.visibilityState.getValue();
                // Index 19, with the same child list passed to both measureLayout and the binder.
                listBinderLambda = new ListBinderLambda(this.sizeCalculator, list, 19);
                measureLayout = measureLayout21;
                break;
            case 20:
                this.layoutState.getValue();
                LayoutDirection layoutDirection21 = measureScope.getLayoutDirection();
                constraintSet = this.layoutConfig;
                long measureLayout22 = this.sizeCalculator.measureLayout(j, layoutDirection21, constraintSet, list);
                this.visibilityState.getValue();
                // Index 20 is the last value passed through unchanged; the default branch below
                // handles all other indexes.
                listBinderLambda = new ListBinderLambda(this.sizeCalculator, list, 20);
                measureLayout = measureLayout22;
                break;
            default:
                // Covers 21 and every index outside 0 to 20, such as -1 or 99, and all of them get
                // binder index 21.
                this.layoutState.getValue();
                LayoutDirection layoutDirection22 = measureScope.getLayoutDirection();
                constraintSet = this.layoutConfig;
                long measureLayout23 = this.sizeCalculator.measureLayout(j, layoutDirection22, constraintSet, list);
                this.visibilityState.getValue();
                listBinderLambda = new ListBinderLambda(this.sizeCalculator, list, 21);
                measureLayout = measureLayout23;
                break;
        }
        // Unpacks the long: the high 32 bits become the first int, and the low 32 bits, masked
        // with 0xFFFFFFFF, become the second. For example, (300L << 32) | 120 gives 300 and 120.
        // An empty map is passed in place of any extra entries.
        return measureScope.layout((int) (measureLayout >> 32), (int) (measureLayout & 4294967295L), EmptyMap.INSTANCE, listBinderLambda);
    }
}
