/*
 * Adapts an EventCallback to a no-argument callback whose constructor kind selects the enable,
 * later or skip notification event, and returns Unit after dispatch.
 */
package app.onboarding.notification;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
// Passes the notification event selected by kind to the callback.
public final class StateCallback implements Function0 {
    public final int kind;
    public final com.lansano.otpublishers.headless.UI.viewmodel.EventCallback callback;

    public StateCallback(com.lansano.otpublishers.headless.UI.viewmodel.EventCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Kind 0 sends enable, 1 sends later, and any other value, such as 2 or -1, sends skip.
        switch (this.kind) {
            case 0:
                {
                    this.callback.invoke(NotificationSimpleEvent.enable);
                    break;
                }
            case 1:
                {
                    this.callback.invoke(NotificationSimpleEvent.later);
                    break;
                }
            default:
                {
                    this.callback.invoke(NotificationSimpleEvent.skip);
                    break;
                }
        }
        // Each branch breaks instead of returning, so this single return covers all three cases.
        return Unit.INSTANCE;
    }
}
