package app.main

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavHostController
import app.analytics.LocalAnalytics
import app.locals.NavigationLocals
import app.navigation8.MainRoute as AskNotificationRoute
import app.navigation9.CombinedNavigator
import app.navigation9.MainNavigator
import app.navigation9.WebViewNavigator
import app.theme.isDarkTheme
import com.telvidor.main.main.MainActivity
import com.telvidor.main.main.screens.MainNamViewModel
import effects.MainEffect
import menu.MainNamEffect

/**
 * Carries out the main screen's effects: each MainEffect its view model emits goes to an
 * [EffectHandler] over the tabs' controller [tabs], the menu's [drawerState], the host's navigators
 * (NavigationLocals) and the activity's URLs; the menu's CloseMenu closes the drawer as CloseDrawer does,
 * its OpenNotifications closes it and opens the notification permission screen over the tabs.
 */
@Composable
fun MainEffects(viewModel: MainNamViewModel, tabs: NavHostController, uiState: MutableState<MainNamState>, activity: MainActivity, drawerState: DrawerState) {
    val scope = rememberCoroutineScope()
    val featureNavigator = NavigationLocals.navigator.current as MainNavigator
    val navigator = NavigationLocals.handler.current as CombinedNavigator
    val analytics = LocalAnalytics.current
    val themeMode = if (isDarkTheme()) "dark" else "light"
    LaunchedEffect(viewModel, themeMode) {
        val webView = WebViewNavigator(featureNavigator)
        val handler = EffectHandler(
            featureNavigator, scope, drawerState, tabs, viewModel, analytics, webView, activity.urlProvider,
            activity, activity, webView, navigator, themeMode, uiState,
        )
        viewModel.events.collect {
            if (it is MainEffect) handler(this, it) else if (it == MainNamEffect.CloseMenu) handler(this, CloseDrawer)
            else if (it == MainNamEffect.OpenNotifications) { handler(this, CloseDrawer); tabs.navigate(AskNotificationRoute) }
        }
    }
}
