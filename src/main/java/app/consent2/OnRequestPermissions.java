/*
 * A permission event that carries a count. It is equal to any other OnRequestPermissions with the
 * same count, and its hash comes from that count.
 */
package app.consent2;

import text.BuilderHelper;

public final class OnRequestPermissions extends PermissionEvent {
    public final int count;

    public OnRequestPermissions(int i) {
        this.count = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnRequestPermissions)) {
            return false;
        }
        return this.count == ((OnRequestPermissions) obj).count;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        // The text is built by BuilderHelper.concat from the count and the fixed prefix and
        // suffix.
        return BuilderHelper.concat(this.count, "OnRequestPermissions(count=", ")");
    }
}
