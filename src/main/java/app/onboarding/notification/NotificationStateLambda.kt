/*
 * Maps a NotificationState to the next one for the notification view model, chosen by kind. Kind 0
 * flips the tournament toggle, kinds 1 to 4 set or clear the pre-13 dialog flag, and any other
 * kind ends loading with a missing-data error.
 */
package app.onboarding.notification

import app.result2.RequiredDataMissing
import com.telvidor.main.onboarding.screens.notification.NotificationViewModel

class NotificationStateLambda(
    val viewModel: NotificationViewModel,
    val kind: Int,
) : Function1<NotificationState, NotificationState> {
    override fun invoke(state: NotificationState): NotificationState {
        return when (kind) {
            // The flip reads viewModel.state, not the argument. If the view model holds true, the
            // result is false even when the argument held false, and all other fields come from
            // the argument.
            0 -> state.copy(tournamentNotificationsChecked = !viewModel.state.tournamentNotificationsChecked)
            // Kinds 1 to 4 ignore the argument and copy viewModel.state, so any change made only
            // to the argument is dropped.
            1 -> viewModel.state.copy(displayPre13NotificationDialog = true)
            2 -> viewModel.state.copy(displayPre13NotificationDialog = false)
            3 -> viewModel.state.copy(displayPre13NotificationDialog = false)
            4 -> viewModel.state.copy(displayPre13NotificationDialog = false)
            else -> viewModel.state.copy(
                isLoading = false,
                error = RequiredDataMissing("Teams list is empty"),
            )
        }
    }
}
