/*
 * A no-argument callback that dispatches one of three fixed events through a
 * ViewModelEventDispatcher, chosen by the variant fixed at construction. It returns Unit.
 */
package app.navigation6;

import app.actions.ViewModelEventDispatcher;
import app.navigation7.DeepLinkEvent;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class TabLambda implements Function0 {
    public final int variant;
    public final ViewModelEventDispatcher dispatcher;

    public TabLambda(ViewModelEventDispatcher dispatcher, int variant) {
        this.variant = variant;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke() {
        // Variant 0 sends DeepLinkEvent and variant 1 sends TabSelectEvent.PRIMARY. Any other
        // value, such as 2 or -1, sends SECONDARY.
        switch (variant) {
            case 0:
                {
                    dispatcher.invoke(DeepLinkEvent.INSTANCE);
                    break;
                }
            case 1:
                {
                    dispatcher.invoke(TabSelectEvent.PRIMARY);
                    break;
                }
            default:
                {
                    dispatcher.invoke(TabSelectEvent.SECONDARY);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
