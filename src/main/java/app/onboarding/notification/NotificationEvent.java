/*
 * Common base that makes each notification event a UiAction.
 */
package app.onboarding.notification;

import app.refresh.UiAction;

public abstract class NotificationEvent implements UiAction {
}
