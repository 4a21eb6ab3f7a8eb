package app.watch;

import com.telvidor.main.watch.tabs.WatchTabThirdViewModel;

import app.navigation7.RefreshEvent;
import app.navigation7.RetryEvent;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
/**
 * Click callback bound to one view model: kind 0 is the tab's refresh (RefreshEvent), every other
 * kind its retry (RetryEvent). The result is always Unit.INSTANCE.
 */
public final class WatchTabThirdClickHandler implements Function0 {
    public final int kind;
    public final WatchTabThirdViewModel viewModel;

    public WatchTabThirdClickHandler(WatchTabThirdViewModel vm, int kind) {
        this.kind = kind;
        this.viewModel = vm;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                viewModel.dispatch(RefreshEvent.INSTANCE);
                break;
            }
            default: {
                viewModel.dispatch(RetryEvent.INSTANCE);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
