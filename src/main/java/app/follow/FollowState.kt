package app.follow

import app.refresh.UiState
import app.result2.ResultState

/**
 * Holds the loading flag, the error state and the screen's analytics log value.
 */
data class FollowState(
    val isLoading: Boolean,
    val error: ResultState?,
    val followTeamClickLog: String,
) : UiState
