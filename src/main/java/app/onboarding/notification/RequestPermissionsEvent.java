/*
 * Permission event that carries a request count and compares by value.
 */
package app.onboarding.notification;

import app.util.BuilderHelper;

public final class RequestPermissionsEvent extends PermissionEvent {
    public final int count;

    public RequestPermissionsEvent(int i) {
        this.count = i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestPermissionsEvent)) {
            return false;
        }
        // Equality and hashCode both depend only on count, so two events with count 2 are
        // interchangeable as map keys.
        return this.count == ((RequestPermissionsEvent) obj).count;
    }

    public int hashCode() {
        return Integer.hashCode(this.count);
    }

    public String toString() {
        return BuilderHelper.surround(this.count, "OnRequestPermissions(count=", ")");
    }
}
