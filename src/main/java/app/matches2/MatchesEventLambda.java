/*
 * A no-argument callback that sends one fixed event to a MatchesViewModel through onEvent. The
 * variant given at construction picks which event is sent.
 */
package app.matches2;

import app.navigation7.RefreshEvent;
import app.navigation7.RetryEvent;
import com.telvidor.main.matches.screens.MatchesViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class MatchesEventLambda implements Function0 {
    public final int variant;
    public final MatchesViewModel viewModel;

    public MatchesEventLambda(MatchesViewModel model, int variant) {
        this.variant = variant;
        viewModel = model;
    }

    @Override
    public final Object invoke() {
        // Variant 0 sends RefreshEvent. Every other value, including negatives, sends RetryEvent.
        switch (variant) {
            case 0:
                {
                    viewModel.onEvent(RefreshEvent.INSTANCE);
                    break;
                }
            default:
                {
                    viewModel.onEvent(RetryEvent.INSTANCE);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
