/*
 * A no-argument callback that passes one fixed consent action, chosen by kind, to the held
 * EventCallback, then returns Unit.
 */
package app.consent2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ConsentActionCallback implements Function0 {
    public final int kind;
    public final com.lansano.otpublishers.headless.UI.viewmodel.EventCallback callback;

    public ConsentActionCallback(com.lansano.otpublishers.headless.UI.viewmodel.EventCallback callback, int i) {
        this.kind = i;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Kind 0 sends ACTION_C, 1 sends ACTION_A, 2 sends ACTION_B, and any other kind sends the
        // dismiss singleton. The order does not follow the letters.
        switch (this.kind) {
            case 0:
                this.callback.invoke(ConsentAction.ACTION_C);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(ConsentAction.ACTION_A);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(ConsentAction.ACTION_B);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(ConsentDismissAction.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
