/*
 * Holds the suspended state of default-team resolution on one view model. Resuming stores the
 * result and re-enters resolveDefaultTeam with this object.
 */
package app.onboarding.notification;

import com.telvidor.main.onboarding.screens.notification.NotificationViewModel;

// Continuation state for NotificationViewModel.resolveDefaultTeam.
public final class ResolveDefaultTeamContinuation extends d20.c_2 {
    public final NotificationViewModel viewModel;
    public NotificationViewModel cachedViewModel;
    public Object result;
    public int suspendFlags;

    public ResolveDefaultTeamContinuation(NotificationViewModel viewModel, d20.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting only the top bit leaves the lower flag bits as they were.
        this.suspendFlags |= Integer.MIN_VALUE;
        return NotificationViewModel.resolveDefaultTeam(viewModel, this);
    }
}
