package splash

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.locals.ActivityLocal
import app.locals.NavControllerLocal
import app.navigation8.MainRoute as HomeGraph
import app.splash.NavigateToCountryScreen
import app.splash.NavigateToHomeScreen
import com.telvidor.main.R
import com.telvidor.splash.SplashNamViewModel
import navigation.RootDestination
import onboarding.OnboardingGraph
import session.SessionStore

/**
 * The splash graph's screen ([navigation.SplashScreenDestination], the graph's only destination).
 */
object SplashComposables {

    /** The destination's body: the splash on its view model, built by the activity's factory. */
    @JvmField
    val splash: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        val activity = ActivityLocal.local.current as ComponentActivity
        val viewModel: SplashNamViewModel = viewModel(
            entry,
            factory = SessionStore.viewModelFactory(activity, entry.defaultViewModelProviderFactory),
            extras = entry.defaultViewModelCreationExtras,
        )
        SplashScreen(viewModel, NavControllerLocal.local.current)
    }

    /**
     * The app's logo; the view model's way on (after the team mode is read) leaves the splash
     * graph for good: the onboarding (its first step is the team) in team mode, else home.
     */
    @Composable
    fun SplashScreen(viewModel: SplashNamViewModel, navController: NavController) {
        Column(
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.primary),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(R.drawable.ic_notification_logo), contentDescription = null, modifier = Modifier.size(96.dp))
        }
        LaunchedEffect(viewModel) {
            viewModel.events.collect { event ->
                val graph: Any = when (event) {
                    NavigateToCountryScreen -> OnboardingGraph
                    NavigateToHomeScreen -> HomeGraph
                    else -> return@collect
                }
                navController.navigate(graph) { popUpTo(RootDestination) { inclusive = true } }
            }
        }
    }
}
