/*
 * A field-free ScreenEvent with one shared instance. equals accepts any BackClick object.
 */
package app.navigation6;

import app.refresh.UiEventSource;

public final class BackClick extends ScreenEvent implements UiEventSource {
    public static final BackClick INSTANCE = new BackClick();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BackClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps any two equal BackClick objects hashing alike.
        return 1124206495;
    }

    @Override
    public final String toString() {
        return "BackClick";
    }
}
