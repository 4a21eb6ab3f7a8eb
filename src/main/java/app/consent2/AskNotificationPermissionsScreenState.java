/*
 * Immutable screen state that carries one flag, with value equality, hashing and a text form built
 * from that flag alone.
 */
package app.consent2;

import app.refresh.PromoStateContract;

public final class AskNotificationPermissionsScreenState implements PromoStateContract {
    public final boolean displayPre13NotificationDialog;

    public AskNotificationPermissionsScreenState(boolean displayPre13NotificationDialog) {
        this.displayPre13NotificationDialog = displayPre13NotificationDialog;
    }

    @Override
    public final boolean equals(Object obj) {
        // An identical reference is equal at once. Otherwise equality needs the same class and the
        // same flag, so two separately built states holding true compare equal.
        if (this != obj) {
            if (!(obj instanceof AskNotificationPermissionsScreenState)) {
                return false;
            }
            return this.displayPre13NotificationDialog == ((AskNotificationPermissionsScreenState) obj).displayPre13NotificationDialog;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Agrees with equals, because equal flags give the same Boolean hash.
        return Boolean.hashCode(this.displayPre13NotificationDialog);
    }

    @Override
    public final String toString() {
        return "AskNotificationPermissionsScreenState(displayPre13NotificationDialog=" + this.displayPre13NotificationDialog + ")";
    }
}
