/*
 * A field-free ScreenEvent with one shared instance. equals is true for any RetryClick object.
 */
package app.navigation6;

import app.refresh.UiEventSource;

public final class RetryClick extends ScreenEvent implements UiEventSource {
    public static final RetryClick INSTANCE = new RetryClick();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RetryClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash matches the type-only equals, so equal objects share a hash.
        return 1695331522;
    }

    @Override
    public final String toString() {
        return "RetryClick";
    }
}
