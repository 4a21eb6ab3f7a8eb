package com.telvidor.main.play.screens

import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewModelScope
import app.navigation6.GameState
import app.navigation6.LoginClickEvent
import app.navigation6.RegisterClickEvent
import app.navigation6.RetryClick
import app.navigation6.ScreenStateUpdateLambda
import com.telvidor.main.R
import kotlinx.coroutines.launch

/**
 * The game screen (app/actions' ViewModelDispatchLambda calls its lowered form, c_2.e, out of the
 * build) over the route's [GameViewModel]. Each time it resumes the login is asked again (the
 * view model's ScreenStateUpdateLambda: unknown, then the session launcher's answer, as
 * app/webview's ActionInvoker does). A member sees the game's page, a guest the prompt to log in
 * or register; a game without an address shows the error with a retry.
 */
@Composable
fun GameScreen(viewModel: GameViewModel) {
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.updateState { ScreenStateUpdateLambda(viewModel, 0)(it) as GameState }
        viewModel.viewModelScope.launch { viewModel.updateState { ScreenStateUpdateLambda(viewModel, 1)(it) as GameState } }
    }
    val state = viewModel.stateFlow.collectAsState().value
    val context = LocalContext.current
    when {
        state.error != null -> Prompt(stringResource(R.string.sso_error_generic), null) {
            Button(onClick = { viewModel.dispatch(RetryClick.INSTANCE) }) { Text(stringResource(R.string.retry)) }
        }
        state.isLoggedInUser == true -> AndroidView(
            factory = { WebView(it).apply { settings.javaScriptEnabled = true; settings.domStorageEnabled = true } },
            modifier = Modifier.fillMaxSize(),
            update = { if (it.url != state.gameUrl) it.loadUrl(state.gameUrl) },
        )
        state.isLoggedInUser == false -> Prompt(
            stringResource(R.string.game_hub_unauthorized_title), stringResource(R.string.game_hub_unauthorized_message),
        ) {
            Button(onClick = { viewModel.dispatch(LoginClickEvent(context)) }) { Text(stringResource(R.string.game_hub_unauthorized_login)) }
            Button(onClick = { viewModel.dispatch(RegisterClickEvent(context)) }) { Text(stringResource(R.string.game_hub_unauthorized_register)) }
        }
        else -> Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) { CircularProgressIndicator() }
    }
}

@Composable
private fun Prompt(title: String, message: String?, buttons: @Composable () -> Unit) {
    Column(Modifier.fillMaxSize().padding(16.dp), Arrangement.spacedBy(8.dp, Alignment.CenterVertically), Alignment.CenterHorizontally) {
        Text(title)
        message?.let { Text(it) }
        buttons()
    }
}
