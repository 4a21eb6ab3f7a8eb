/*
 * Implements ContentScale with two shared policies chosen by mode. Mode 0 measures each child with
 * the parent's constraints and lays them out. Any other mode measures nothing and places nothing.
 * Both report the constraints' maximum width and height as their own size.
 */
package app.layout3;

import app.placement.PlacementLambda;
import app.tasks3.ContentScale;
import app.tasks3.Measurable;
import app.tasks3.MeasureResult;
import app.tasks3.MeasureScope;
import unit.Constraints;

import collections.EmptyMap;

import java.util.ArrayList;
import java.util.List;

public final class LayoutMeasurePolicy implements ContentScale {
    public static final LayoutMeasurePolicy measure = new LayoutMeasurePolicy(0);
    public static final LayoutMeasurePolicy intrinsicMeasure = new LayoutMeasurePolicy(1);
    public final int mode;

    public LayoutMeasurePolicy(int mode) {
        this.mode = mode;
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, List list, long constraints) {
        switch (this.mode) {
            case 0:
                // measure every child with the incoming constraints and place them all
                ArrayList placeables = new ArrayList(list.size());
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    placeables.add(((Measurable) list.get(i)).measure(constraints));
                }
                // The size ignores the children's measured sizes. With a maximum of 300 by 200,
                // children of 50 by 50 still give a 300 by 200 layout.
                return scope.layout(Constraints.maxWidth(constraints), Constraints.maxHeight(constraints), EmptyMap.INSTANCE, new PlacementLambda(2, placeables));
            // intrinsicMeasure, mode 1, ends up here and never measures its children.
            default:
                return scope.layout(Constraints.maxWidth(constraints), Constraints.maxHeight(constraints), EmptyMap.INSTANCE, EmptyPlacement.INSTANCE);
        }
    }
}
