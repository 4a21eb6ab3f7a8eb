/*
 * A no-argument callback that hands one fixed event to a PlayViewModel through setAction. The
 * variant given at construction selects the event, and the callback returns Unit.
 */
package app.navigation6;

import app.navigation7.RefreshEvent;
import app.navigation7.RetryEvent;
import com.telvidor.main.play.screens.PlayViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PlayEventLambda implements Function0 {
    public final int variant;
    public final PlayViewModel viewModel;

    public PlayEventLambda(PlayViewModel model, int variant) {
        this.variant = variant;
        viewModel = model;
    }

    @Override
    public final Object invoke() {
        // Variant 0 sets RefreshEvent. Every other value, including negatives, sets RetryEvent.
        switch (variant) {
            case 0:
                {
                    viewModel.setAction(RefreshEvent.INSTANCE);
                    break;
                }
            default:
                {
                    viewModel.setAction(RetryEvent.INSTANCE);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
