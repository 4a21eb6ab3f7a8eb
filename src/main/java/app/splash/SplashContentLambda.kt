package app.splash

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import com.telvidor.splash.SplashActivity
import app.analytics.AnalyticsHelper
import app.analytics.LocalAnalytics
import app.composables.rememberAppState
import app.locals.LocalActivity
import app.locals.LocalActivityLauncher
import app.locals.LocalCombinedNavigator
import app.locals.LocalIntentLauncher
import app.locals.LocalMainNavigator
import app.locals.LocalNavController
import app.locals.LocalUrlProvider
import app.navigation9.ActivityLauncher
import app.navigation9.IntentLauncher
import app.navigation9.MainNavigator
import app.navigation9.CombinedNavigator
import app.state.LocalAppState
import app.theme.styleProviders
import app.widgets.WidgetComposables

/**
 * Index 0 renders the splash directly. Any other index wraps a fresh index-0 instance in the
 * themed container, so theming is applied exactly once.
 */
class SplashContentLambda(
    private val activity: SplashActivity,
    private val index: Int
) {
    @Composable operator fun invoke() {
        when (index) {
            0 -> SplashScreenContent(activity)
            else -> WidgetComposables.ThemedContent(
                WidgetComposables.isDarkTheme()
            ) { SplashContentLambda(activity, 0)() }
        }
    }

    @Composable
    private fun SplashScreenContent(activity: SplashActivity) {
        // The nav controller and navigator are remembered across recompositions, while the
        // launchers and navigators built inline are recreated on each one.
        val bottomNavController = rememberNavController()
        val mainNavigator = remember { MainNavigator(bottomNavController) }
        val intentLauncher = IntentLauncher(activity)
        val appState = rememberAppState()
        // The spread theme and style providers come last, so for any local they share with the
        // explicit entries, their values win.
        CompositionLocalProvider(
            LocalNavController provides bottomNavController,
            LocalActivityLauncher provides ActivityLauncher(activity),
            LocalAppState provides appState,
            LocalActivity provides activity,
            LocalMainNavigator provides mainNavigator,
            LocalIntentLauncher provides intentLauncher,
            LocalCombinedNavigator provides CombinedNavigator(mainNavigator, intentLauncher),
            LocalUrlProvider provides activity.urlProvider,
            LocalAnalytics provides AnalyticsHelper(activity.analyticsProvider),
            *WidgetComposables.themeProviders(WidgetComposables.isDarkTheme()),
            *styleProviders(WidgetComposables.isDarkTheme()),
        ) {
            // The whole splash UI lives in the scaffold content.
            Scaffold(content = FillLayoutLambda)
        }
    }
}
