/*
 * Reducer that builds a new notification-permission screen state from the view model's current
 * state, changing only the loading flag according to a numeric change code.
 */
package app.consent2

import com.telvidor.main.push_notification.AskNotificationPermissionViewModel

class ScreenStateUpdater(
  private val viewModel: AskNotificationPermissionViewModel,
  private val changes: Int) : (AskNotificationPermissionsScreenState) -> AskNotificationPermissionsScreenState {
  /**
   * The base state comes from viewModel.state, not from the parameter, and the cast throws
   * ClassCastException if it is another type. Code 0 turns loading on, while 1, 2 and any other
   * code turn it off.
   */
  override fun invoke(old: AskNotificationPermissionsScreenState): AskNotificationPermissionsScreenState =
      when (changes) {
        0 -> {
          val oldData =
            viewModel.state as AskNotificationPermissionsScreenState
          oldData.copy(isLoading = true)
        }
        1 -> {
          val oldData =
            viewModel.state as AskNotificationPermissionsScreenState
          oldData.copy(isLoading = false)
        }
        2->{
          val oldData =
            viewModel.state as AskNotificationPermissionsScreenState
          oldData.copy(isLoading = false)
        }
        else -> {
          val oldData =
            viewModel.state as AskNotificationPermissionsScreenState
          oldData.copy(isLoading = false)
        }

      }
}
