/*
 * Stateless factory that always returns a NoTransition. Every instance equals every other, and all
 * share the class's hash code, keeping equals and hashCode consistent.
 */
package app.transition;

import request.ItemSource;

public final class NoTransitionFactory implements TransitionFactory {
    @Override // app.transition.TransitionFactory
    public final Transition createTransition(DrawableTarget target, ItemSource itemSource) {
        return new NoTransition(target, itemSource);
    }

    public final boolean equals(Object obj) {
        return obj instanceof NoTransitionFactory;
    }

    public final int hashCode() {
        return NoTransitionFactory.class.hashCode();
    }
}
