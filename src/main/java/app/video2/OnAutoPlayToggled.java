/*
 * A video event carrying the toggle's new checked state. equals, hashCode and toString read only
 * checked, so two events with the same flag are interchangeable.
 */
package app.video2;

import app.refresh.UiEventSource;

/**
 * User toggled auto-play.
 */
public final class OnAutoPlayToggled extends VideoEvent implements UiEventSource {
    public final boolean checked;

    public OnAutoPlayToggled(boolean checked) {
        this.checked = checked;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnAutoPlayToggled)) {
            return false;
        }
        OnAutoPlayToggled other = (OnAutoPlayToggled) o;
        return checked == other.checked;
    }

    @Override
    public final int hashCode() {
        // Equal flags give equal hashes, which keeps this consistent with equals.
        return Boolean.hashCode(checked);
    }

    @Override
    public final String toString() {
        return "OnAutoPlayToggled(checked=" + checked + ")";
    }
}
