/*
 * One shared, field-free event instance. It does not override equals, so comparison is by
 * identity.
 */
package app.matches2;

import app.refresh.UiEventSource;

public final class RefreshRequested extends MatchesEvent implements UiEventSource {
    public static final RefreshRequested INSTANCE = new RefreshRequested();
}
