/*
 * The game screen's state: a loading flag, an optional error, a nullable login flag and the game
 * URL.
 */
package app.navigation6

import app.refresh.UiState
import app.result2.ResultState

data class GameState(
    val isLoading: Boolean,
    val error: ResultState?,
    val isLoggedInUser: Boolean?,
    val gameUrl: String
) : UiState
