/*
 * Chooses the web game URL for the play route. It decodes PlayArgs from the saved state, picks a
 * URL from the game type and the environment ordinal, and publishes either that URL or a NoContent
 * error in state. Events navigate back, open the login or registration launcher with the event's
 * context, or start a refresh.
 */
package com.telvidor.main.play.screens

import androidx.lifecycle.SavedStateHandle

import androidx.navigation.toRoute

import auth3.SsoLoginLauncher

import settings2.EnvironmentRepo

import app.refresh.RefreshViewModel

import app.navigation6.GameState

import app.navigation6.ScreenEvent

import app.navigation6.BackClick

import app.navigation6.LoginClickEvent

import app.navigation6.RegisterClickEvent

import app.navigation6.RetryClick

import app.result2.NoContent

import session.coroutines.UrlProvider

import app.result2.ResultState

import route.PlayArgs

class GameViewModel(
    savedStateHandle: SavedStateHandle,
    private val logInActions: SsoLoginLauncher,
    private val registerActions: SsoLoginLauncher,
    environment: UrlProvider,
    val sessionLauncher: SsoLoginLauncher
) : RefreshViewModel<GameState, ScreenEvent>() {

    init {
        val repo: EnvironmentRepo = environment.environmentRepo
        // Decodes the route arguments stored in the SavedStateHandle into PlayArgs.
        val route = savedStateHandle.toRoute<PlayArgs>()
        // Only arguments stored for this route are used
        val args = if (route.routeName == PlayArgs::class.java.name) route else null
        // Example: type "trivia" with ordinal 0 or 1 gives the UAT trivia URL, and ordinal 2 gives
        // the games.example one. Any ordinal above 2 throws from init, so construction fails.
        val gameUrl = when (args?.type) {
            // The first two environments use the UAT host
            "predictor" -> when (repo.getEnvironmentType().ordinal) {
                0, 1 -> "https://games-uat.example/predictor/?webview=true"
                2 -> "https://games.example/predictor/?webview=true"
                else -> throw NoWhenBranchMatchedException()
            }

            "fantasy" -> when (repo.getEnvironmentType().ordinal) {
                0, 1 -> "https://games-uat.example/fantasy/?webview=true"
                2 -> "https://games.example/fantasy/?webview=true"
                else -> throw NoWhenBranchMatchedException()
            }

            "trivia" -> when (repo.getEnvironmentType().ordinal) {
                0, 1 -> "https://games-uat.example/trivia/?webview=true"
                2 -> "https://games.example/trivia/?webview=true"
                else -> throw NoWhenBranchMatchedException()
            }

            "loyalty-hub" -> when (repo.getEnvironmentType().ordinal) {
                // loyalty-hub points at the host root rather than at a game path.
                0, 1 -> "https://games-uat.example/?webview=true"
                2 -> "https://games.example/?webview=true"
                else -> throw NoWhenBranchMatchedException()
            }

            else -> ""
        }
        // An unknown or missing type yields an empty URL, which is shown as NoContent.
        val error = if (gameUrl.length == 0) NoContent else null
        // Only error and gameUrl change here, so isLoading keeps the true value from initialState.
        updateState { it.copy(error = error, gameUrl = gameUrl) }
    }

    override fun initialState(): GameState {
        return GameState(isLoading = true, error = null, isLoggedInUser = null, gameUrl = "")
    }

    override suspend fun handleAction(action: ScreenEvent) {
        when (action) {
            BackClick.INSTANCE -> emit(Back)
            is RegisterClickEvent -> registerActions.launch(action.context)
            is LoginClickEvent -> logInActions.launch(action.context)
            RetryClick.INSTANCE -> launchRefresh()
        }
    }

}
