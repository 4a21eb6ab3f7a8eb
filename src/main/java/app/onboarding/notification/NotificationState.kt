/*
 * Holds the notification screen's loading flag, optional error, pre-13 dialog flag, favourite team
 * and tournament toggle as a UiState.
 */
package app.onboarding.notification

import app.refresh.UiState
import app.result2.ResultState
import app.entity.TeamEntity

data class NotificationState(
    val isLoading: Boolean,
    val error: ResultState?,
    val displayPre13NotificationDialog: Boolean,
    val favouriteTeam: TeamEntity,
    val tournamentNotificationsChecked: Boolean
) : UiState
