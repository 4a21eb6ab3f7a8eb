/*
 * Suspended state for the view model's static fetchFavoriteTeams, keeping one saved view-model
 * slot, the label and the latest result.
 */
package app.actions;

import com.telvidor.main.team.screens.tabs.MyTeamLatestTabNamViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
    public MyTeamLatestTabNamViewModel L$0;
    public int label;
    public Object result;
    public final MyTeamLatestTabNamViewModel this$0;

    public ViewModelContinuation(MyTeamLatestTabNamViewModel myTeamLatestTabNamViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = myTeamLatestTabNamViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption and leaves the label's low bits, the resume
        // point, untouched. Then fetchFavoriteTeams is re-entered with the owning view model and
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return MyTeamLatestTabNamViewModel.fetchFavoriteTeams(this.this$0, this);
    }
}
