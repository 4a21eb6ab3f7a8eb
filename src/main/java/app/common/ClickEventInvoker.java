/*
 * A no-argument callback that sends one fixed event to a ViewModelEventDispatcher and returns
 * Unit.
 */
package app.common;

import app.actions.ViewModelEventDispatcher;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ClickEventInvoker implements Function0 {
    public final ViewModelEventDispatcher callback;
    public final int kind;

    public ClickEventInvoker(ViewModelEventDispatcher viewModelEventDispatcher, int i) {
        this.kind = i;
        this.callback = viewModelEventDispatcher;
    }

    @Override
    public final Object invoke() {
        // Kind 0 sends OnDismissed, and every other value, including negatives, sends
        // OnBackClicked.
        switch (this.kind) {
            case 0:
                this.callback.invoke(OnDismissed.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(OnBackClicked.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
