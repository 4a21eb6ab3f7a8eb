/*
 * Wraps a view model and a kind into a no-argument callback. The callback sends one UI action to
 * the view model's onAction and returns Unit.
 */
package app.compose;

import app.navigation7.RefreshAction;
import app.navigation7.RetryAction;
import kotlin.Unit;

import com.telvidor.main.matches.screens.tabs.PoolsTabNamViewModel;

import kotlin.jvm.functions.Function0;

public final class PoolsTabRefresh implements Function0 {
    public final int kind;
    public final PoolsTabNamViewModel viewModel;

    public PoolsTabRefresh(PoolsTabNamViewModel poolsTabNamViewModel, int i) {
        this.kind = i;
        this.viewModel = poolsTabNamViewModel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 sends RetryAction, and every other kind, negative ones included, sends
        // RefreshAction.
        switch (this.kind) {
            case 0:
                this.viewModel.onAction(RetryAction.INSTANCE);
                break;
            default:
                this.viewModel.onAction(RefreshAction.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
