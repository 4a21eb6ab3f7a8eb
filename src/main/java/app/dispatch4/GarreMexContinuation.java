/*
 * Continuation for the view model's loadData suspend call. On resumption it records the value it
 * resumed with, sets the sign bit of its label, and calls loadData again, passing itself back in.
 */
package app.dispatch4;

import com.telvidor.main.match_centre.screens.GarreMexViewModel;

import d20.c_2;

public final class GarreMexContinuation extends c_2 {
    public GarreMexContinuation(GarreMexViewModel viewModel, c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Kept so loadData can read the resumed value through this object.
        this.result = obj;
        // the sign bit tells the state machine that it is being resumed
        this.labelState |= Integer.MIN_VALUE;
        return GarreMexViewModel.loadData(this.viewModel, this);
    }
    public Object result;
    public int labelState;
    public final GarreMexViewModel viewModel;
    public GarreMexViewModel sourceModel;
}
