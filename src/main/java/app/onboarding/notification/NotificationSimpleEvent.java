/*
 * Nine shared notification events with no fields, each also exposed as a UiEventSource.
 */
package app.onboarding.notification;

import app.refresh.UiEventSource;

public final class NotificationSimpleEvent extends NotificationEvent implements UiEventSource {

    /**
     * No equals is overridden, so each constant equals only itself: callers must compare against
     * these exact instances, and a newly constructed object matches none of them.
     */
    public static final NotificationSimpleEvent dismiss = new NotificationSimpleEvent();
    public static final NotificationSimpleEvent later = new NotificationSimpleEvent();
    public static final NotificationSimpleEvent ask = new NotificationSimpleEvent();
    public static final NotificationSimpleEvent skip = new NotificationSimpleEvent();
    public static final NotificationSimpleEvent enable = new NotificationSimpleEvent();
    public static final NotificationSimpleEvent ignore = new NotificationSimpleEvent();
    public static final NotificationSimpleEvent retry = new NotificationSimpleEvent();
    public static final NotificationSimpleEvent confirm = new NotificationSimpleEvent();
    public static final NotificationSimpleEvent Close = new NotificationSimpleEvent();
}
