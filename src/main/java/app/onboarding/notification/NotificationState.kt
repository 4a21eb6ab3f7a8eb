package app.onboarding.notification

import app.base.ScreenState
import app.domain.ResultWrapperError
import app.entity.TeamEntity

/**
 * Screen state for notification onboarding, replaced through copy for every change.
 */
data class NotificationState(
    val isLoading: Boolean,
    val error: ResultWrapperError?,
    val displayPre13NotificationDialog: Boolean,
    val favouriteTeam: TeamEntity,
    val tournamentNotificationsChecked: Boolean
) : ScreenState
