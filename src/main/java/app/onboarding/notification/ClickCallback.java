/*
 * Adapts a dispatcher to a no-argument callback whose kind, fixed at construction, picks between a
 * confirm and a dismiss notification event.
 */
package app.onboarding.notification;

import kotlin.jvm.functions.Function0;

import app.actions.ViewModelEventDispatcher;

import kotlin.Unit;
// Passes the notification event selected by kind to the dispatcher.
public final class ClickCallback implements Function0 {
    public final int kind;
    public final ViewModelEventDispatcher callback;

    public ClickCallback(ViewModelEventDispatcher callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    this.callback.invoke(NotificationSimpleEvent.confirm);
                    return Unit.INSTANCE;
                }
            // Every kind other than 0, such as 1 or -1, lands here and dispatches dismiss.
            default:
                {
                    this.callback.invoke(NotificationSimpleEvent.dismiss);
                    return Unit.INSTANCE;
                }
        }
    }
}
