/*
 * Builds the splash screen UI. SplashScreenContent creates the nav controller and navigators, then
 * provides them as composition locals together with the activity, window info, settings,
 * analytics, theme values and style values. It then draws a Scaffold whose content is
 * FillLayoutLambda.
 */
package app.splash

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import com.telvidor.splash.SplashActivity
import app.analytics.AnalyticsHelper
import app.analytics.LocalAnalytics
import app.locals.ActivityLocal
import app.locals.NavControllerLocal
import app.locals.NavigationLocals
import app.locals.UrlProviderLocal
import app.navigation9.IntentLauncher
import app.navigation9.MainNavigator
import app.navigation9.CombinedNavigator
import app.styling.StyleLocals
import app.theme.ThemeProviders
import app.windowlocals.WindowInfoLocal
import app.windowsize.WindowInfoUtils
import theme.ThemedContent

class SplashContentLambda(
    private val activity: SplashActivity,
    private val index: Int
) {
    @Composable operator fun invoke() {
        // For example, index 1 takes the else branch, which applies the system dark theme and then
        // calls a new instance with index 0. The recursion therefore stops after one level.
        when (index) {
            0 -> SplashScreenContent(activity)
            else -> ThemedContent(isSystemInDarkTheme()) { SplashContentLambda(activity, 0)() }
        }
    }

    @Composable
    private fun SplashScreenContent(activity: SplashActivity) {
        val bottomNavController = rememberNavController()
        // remember keeps one MainNavigator across recompositions, while the IntentLauncher on the
        // next line is created again on each recomposition.
        val mainNavigator = remember { MainNavigator(bottomNavController) }
        val intentLauncher = IntentLauncher(activity)
        val appState = WindowInfoUtils.rememberWindowInfo(currentComposer)
        val darkTheme = isSystemInDarkTheme()
        // The callbacks local gets its own IntentLauncher, separate from the one that launcher and
        // handler share. requireNoNulls throws IllegalArgumentException if any theme or style
        // provider entry is null.
        CompositionLocalProvider(
            NavControllerLocal.local provides bottomNavController,
            NavigationLocals.callbacks provides IntentLauncher(activity),
            WindowInfoLocal.local provides appState,
            ActivityLocal.local provides activity,
            NavigationLocals.navigator provides mainNavigator,
            NavigationLocals.launcher provides intentLauncher,
            NavigationLocals.handler provides CombinedNavigator(mainNavigator, intentLauncher),
            UrlProviderLocal.local provides activity.appSettings,
            LocalAnalytics provides AnalyticsHelper(activity.analyticsProvider),
            *ThemeProviders.themeValues(darkTheme, null, currentComposer, 2).requireNoNulls(),
            *StyleLocals.values(darkTheme, currentComposer).requireNoNulls(),
        ) {
            Scaffold(content = FillLayoutLambda)
        }
    }
}
