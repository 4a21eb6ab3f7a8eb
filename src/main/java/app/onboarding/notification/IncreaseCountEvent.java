/*
 * Notification event that carries a single count and compares by value.
 */
package app.onboarding.notification;

import app.util.BuilderHelper;

public final class IncreaseCountEvent extends NotificationEvent {
    public final int count;

    public IncreaseCountEvent(int i) {
        this.count = i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IncreaseCountEvent)) {
            return false;
        }
        // Two instances are equal exactly when their counts match, so IncreaseCountEvent(3) equals
        // another IncreaseCountEvent(3), and hashCode uses the same count to stay consistent.
        return this.count == ((IncreaseCountEvent) obj).count;
    }

    public int hashCode() {
        return Integer.hashCode(this.count);
    }

    public String toString() {
        return BuilderHelper.surround(this.count, "IncreaseCountPermission(count=", ")");
    }
}
