/*
 * Holds the suspended state of a runtime-permission request on one view model, and resumes by
 * calling the request again with itself.
 */
package app.onboarding.notification;

import com.telvidor.main.onboarding.screens.notification.NotificationViewModel;

// Continuation state for NotificationViewModel.requestRuntimePermissions.
public final class RequestPermissionsContinuation extends d20.c_2 {
    public final NotificationViewModel viewModel;
    public NotificationViewModel cachedViewModel;
    public Object result;
    public int suspendFlags;

    public RequestPermissionsContinuation(NotificationViewModel viewModel, b20.e_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is set and the other bits are kept, so flags of 1 become 0x80000001
        // before the call re-enters with a null first argument.
        this.suspendFlags |= Integer.MIN_VALUE;
        return viewModel.requestRuntimePermissions(null, this);
    }
}
