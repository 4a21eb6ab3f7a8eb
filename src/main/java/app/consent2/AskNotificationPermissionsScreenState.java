package app.consent2;

import app.refresh.PromoStateContract;

/**
 * Screen state: whether the pre-13 notification dialog shows and whether the screen is loading.
 * equals and hashCode use both flags, so a new state built with the same values equals the old one.
 */
public final class AskNotificationPermissionsScreenState implements PromoStateContract {
    public final boolean displayPre13NotificationDialog;
    public final boolean isLoading;

    public AskNotificationPermissionsScreenState(boolean displayPre13NotificationDialog) {
        this(displayPre13NotificationDialog, false);
    }

    public AskNotificationPermissionsScreenState(boolean displayPre13NotificationDialog, boolean isLoading) {
        this.displayPre13NotificationDialog = displayPre13NotificationDialog;
        this.isLoading = isLoading;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof AskNotificationPermissionsScreenState)) {
                return false;
            }
            AskNotificationPermissionsScreenState other = (AskNotificationPermissionsScreenState) obj;
            return this.displayPre13NotificationDialog == other.displayPre13NotificationDialog && this.isLoading == other.isLoading;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.displayPre13NotificationDialog) * 31 + Boolean.hashCode(this.isLoading);
    }

    @Override
    public final String toString() {
        return "AskNotificationPermissionsScreenState(displayPre13NotificationDialog=" + this.displayPre13NotificationDialog + ", isLoading=" + this.isLoading + ")";
    }
}
