/*
 * Hosts the login graph's one screen. The login lambda builds the view model with the activity's
 * factory and reads the route's skip flag, then LoginScreen draws two buttons and an optional
 * skip, each dispatching to that view model. Navigation happens only through the view model's
 * events. These are run against a navigator whose action goes to the home graph and pops the whole
 * login graph off the back stack.
 */
package login

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import app.locals.ActivityLocal
import app.locals.NavControllerLocal
import app.login.MainRoute
import app.login.RootRoute as LoginGraph
import app.login2.LoginRoute
import app.login2.RegisterRoute
import app.navigation8.MainRoute as HomeGraph
import com.telvidor.main.R
import com.telvidor.main.login.screen.LoginNamViewModel
import loginnam.LoginNavigator
import loginnam.LoginStart
import session.SessionStore

/**
 * The login graph's screen ([MainRoute], the graph's only destination).
 */
object LoginComposables {

    /** The destination's body: the sign-in start on its view model, built by the activity's factory. */
    @JvmField
    val login: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        val activity = ActivityLocal.local.current as ComponentActivity
        val viewModel: LoginNamViewModel = viewModel(
            entry,
            factory = SessionStore.viewModelFactory(activity, entry.defaultViewModelProviderFactory),
            extras = entry.defaultViewModelCreationExtras,
        )
        LoginScreen(viewModel, entry.toRoute<MainRoute>().showSkipButton, NavControllerLocal.local.current)
    }

    /**
     * Sign in, create an account, or (where the route allows it) skip; the view model's events run
     * on a navigator whose start is the home graph, leaving the login graph.
     */
    @Composable
    internal fun LoginScreen(viewModel: LoginNamViewModel, showSkipButton: Boolean, navController: NavController) {
        // The button lambdas capture this context, so the routes they dispatch carry it.
        val context = LocalContext.current
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.sso_login_title), style = MaterialTheme.typography.headlineMedium)
            Text(stringResource(R.string.sso_login_description))
            // The buttons only dispatch; any navigation comes later, through an emitted event.
            Button(onClick = { viewModel.dispatch(LoginRoute(context)) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.onboarding_get_started_login))
            }
            OutlinedButton(onClick = { viewModel.dispatch(RegisterRoute(context)) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.sso_forgot_password_register))
            }
            // Skipping dispatches LoginStart instead of navigating directly.
            if (showSkipButton) {
                TextButton(onClick = { viewModel.dispatch(LoginStart) }) { Text(stringResource(R.string.rwc_onboarding_skip)) }
            }
        }
        // Keyed on the view model, the collector restarts only when a different view model arrives
        // and is cancelled when the screen leaves composition.
        LaunchedEffect(viewModel) {
            val navigator = LoginNavigator {
                // inclusive = true pops LoginGraph itself as well, so Back from home does not
                // return to login.
                navController.navigate(HomeGraph) { popUpTo(LoginGraph) { inclusive = true } }
            }
            // Events that are not functions fail the safe cast and are skipped; a function event
            // is invoked with this navigator.
            viewModel.events.collect { event ->
                @Suppress("UNCHECKED_CAST")
                (event as? (LoginNavigator) -> Unit)?.invoke(navigator)
            }
        }
    }
}
