/*
 * A no-argument callback that passes one fixed ScreenEvent to a ViewModelEventDispatcher. The
 * variant chosen at construction decides which event it passes.
 */
package app.navigation6;

import app.actions.ViewModelEventDispatcher;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DispatchLambda implements Function0 {
    public final int variant;
    public final ViewModelEventDispatcher dispatcher;

    public DispatchLambda(ViewModelEventDispatcher dispatcher, int variant) {
        this.variant = variant;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke() {
        // Variant 0 dispatches BackClick. Any other value, not only 1, dispatches RetryClick.
        switch (variant) {
            case 0:
                {
                    dispatcher.invoke(BackClick.INSTANCE);
                    break;
                }
            default:
                {
                    dispatcher.invoke(RetryClick.INSTANCE);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
