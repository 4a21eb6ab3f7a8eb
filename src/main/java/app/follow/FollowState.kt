package app.follow

import app.refresh.UiState
import app.result2.ResultState

/**
 * Holds the loading flag, the error state and the favorite team.
 */
internal data class FollowState(
    val isLoading: Boolean,
    val error: ResultState?,
    val favoriteTeam: String,
) : UiState
