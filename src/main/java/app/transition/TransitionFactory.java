/*
 * Creates a Transition per target and request, and NONE never animates.
 */
package app.transition;

import request.ItemSource;

public interface TransitionFactory {
    public static final NoTransitionFactory NONE = new NoTransitionFactory();

    Transition createTransition(DrawableTarget target, ItemSource options);
}
