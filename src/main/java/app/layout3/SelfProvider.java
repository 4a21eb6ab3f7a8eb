/*
 * Wraps a Span as parent data. provideData returns this provider itself, so a reader gets the span
 * through delegate.
 */
package app.layout3;

import app.tasks3.ParentDataProvider;

public final class SelfProvider implements ParentDataProvider {
    public final Span delegate;

    public SelfProvider(Span span) {
        this.delegate = span;
    }

    @Override
    public final Object provideData() {
        return this;
    }
}
