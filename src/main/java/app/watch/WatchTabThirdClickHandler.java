package app.watch;

import com.telvidor.main.watch.tabs.WatchTabThirdViewModel;

import kotlin.jvm.functions.Function0;

import app.util4.g0_2;

/**
 * Click callback bound to one view model. Kind 0 dispatches sv.c_2.a and any other kind sv.b_2.a.
 * It always returns g0_2.a.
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
                viewModel.dispatch(sv.c_2.a);
                break;
            }
            default: {
                viewModel.dispatch(sv.b_2.a);
                break;
            }
        }
        return g0_2.a;
    }
}
