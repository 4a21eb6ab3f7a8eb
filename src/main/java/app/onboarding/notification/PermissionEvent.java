package app.onboarding.notification;

import app.refresh.RefreshEvent;

/**
 * Base for permission events, typed as RefreshEvent rather than RefreshAction.
 */
public abstract class PermissionEvent implements RefreshEvent {
}
