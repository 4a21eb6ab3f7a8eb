package app.onboarding.notification;

import app.refresh.UiEvent;

/**
 * Base for permission events, a UiEvent (an effect) rather than a UiAction.
 */
public abstract class PermissionEvent implements UiEvent {
}
