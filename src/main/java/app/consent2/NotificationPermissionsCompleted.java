/*
 * A permission event that carries one completed flag; equality, hashing and text all use only that
 * flag.
 */
package app.consent2;

public final class NotificationPermissionsCompleted extends PermissionEvent {
    public final boolean completed;

    public NotificationPermissionsCompleted(boolean completed) {
        this.completed = completed;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once. Otherwise another instance with the same flag
        // is equal, and any other type, null included, is not.
        if (this != obj) {
            if (!(obj instanceof NotificationPermissionsCompleted)) {
                return false;
            }
            return this.completed == ((NotificationPermissionsCompleted) obj).completed;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.completed);
    }

    @Override
    public final String toString() {
        return "NotificationPermissionsCompleted(completed=" + this.completed + ")";
    }
}
