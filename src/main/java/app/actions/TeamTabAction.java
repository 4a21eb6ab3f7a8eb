/*
 * A no-argument callback bound to one team-latest view model that dispatches either a load or a
 * refresh event when invoked.
 */
package app.actions;

import com.telvidor.main.team.screens.tabs.MyTeamLatestTabNamViewModel;

import myteamlatest.MyTeamLatestEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TeamTabAction implements Function0 {
    public final int kind;
    public final MyTeamLatestTabNamViewModel viewModel;

    @Override
    public final Object invoke() {
        // Kind 0 maps to Load and any other kind maps to Refresh, so an unexpected kind value
        // triggers a refresh instead of failing.
        switch (this.kind) {
            case 0:
                this.viewModel.dispatch(MyTeamLatestEvent.Load.INSTANCE);
                break;
            default:
                this.viewModel.dispatch(MyTeamLatestEvent.Refresh.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }

    public TeamTabAction(MyTeamLatestTabNamViewModel myTeamLatestTabNamViewModel, int i) {
        this.kind = i;
        this.viewModel = myTeamLatestTabNamViewModel;
    }
}
