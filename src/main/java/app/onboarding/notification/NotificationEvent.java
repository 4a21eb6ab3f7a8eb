package app.onboarding.notification;

import app.refresh.RefreshAction;

/**
 * Common base type for notification-screen events.
 */
public abstract class NotificationEvent implements RefreshAction {
}
