/*
 * Turns each MainEffect into a side effect: navigation on the NavHostController, pages opened
 * through the WebViewNavigator fields or the combined navigator, the consent banner, or a store
 * intent. An instance is used as a function that takes a scope and an effect. invoke switches on
 * the effect, and most branches end with viewModel.refresh(). The tab branches close the drawer
 * through scope, navigate, and then record the tab in TabStateHolder so the bottom bar stays in
 * step. Web addresses are built from the locale code returned by b_2.s0(...).a(), the website base
 * URL and, for some pages, whether the environment is Prod.
 */
package app.main

import app.cache.AnalyticsProvider
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.tabs.TabStateHolder
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.telvidor.main.main.screens.MainNamViewModel
import effects.MainEffect
import config.Environment
import events.MenuItemClicked
import explore.ExploreRoute
import extensions.closeDrawer
import extensions.navigateTo
import java.util.Locale
import app.matches.route.KnockoutsRoute
import matches.MatchesRoute
import app.matches.route.PoolsRoute
import app.navigation9.CombinedNavigator
import app.navigation9.MainNavigator
import app.navigation9.WebViewNavigator
import app.profile.ProfileEffectHandler
import pages.MenuPage
import play.PlayZoneRoute
import routes.routePath
import tabs.Tab
import team.TeamRoute
import session.coroutines.UrlProvider
import melvario.Main as WebViewRoute
import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

class EffectHandler(
    val featureNavigator: MainNavigator,
    val scope: CoroutineScope,
    val tabState: DrawerState,
    val navController: NavHostController,
    val viewModel: MainNamViewModel,
    val analyticsProvider: AnalyticsProvider,
    val webview: WebViewNavigator,
    val urlProvider: UrlProvider,
    val parentActivity: ComponentActivity,
    val context: Context,
    val webViewNavigator: WebViewNavigator,
    val navigator: CombinedNavigator,
    val themeMode: String,
    val uiState: MutableState<MainNamState>
) : (CoroutineScope, MainEffect) -> Unit {
    override fun invoke(
        p1: CoroutineScope,
        p2: MainEffect
    ) {
        // Read once before the switch, but only PrivacyPolicy and OpenMatchStatistics use it.
        val environmentRepo = urlProvider.environmentRepo
        when (p2) {
            OpenRoot -> {
                // Each tab branch follows the same order: close the drawer via tabState, navigate
                // to the route, mark the owning tab, then refresh. Pools, Matches and Knockouts
                // all mark Tab.Matches.
                scope.closeDrawer(tabState)
                navController.navigateTo(ExploreRoute)
                TabStateHolder.setSelectedTab(Tab.Explore)
                viewModel.refresh()
            }
            OpenPools -> {
                scope.closeDrawer(tabState)
                navController.navigateTo(PoolsRoute())
                TabStateHolder.setSelectedTab(Tab.Matches)
                viewModel.refresh()
            }
            OpenMatches -> {
                scope.closeDrawer(tabState)
                navController.navigateTo(MatchesRoute)
                TabStateHolder.setSelectedTab(Tab.Matches)
                viewModel.refresh()
            }
            OpenKnockouts -> {
                scope.closeDrawer(tabState)
                navController.navigateTo(KnockoutsRoute())
                TabStateHolder.setSelectedTab(Tab.Matches)
                viewModel.refresh()
            }
            is NavigateToTeam -> {
                scope.closeDrawer(tabState)
                // The team route takes the id of the favourite team in the current uiState. Unlike
                // the other tab branches, this one does not call viewModel.refresh().
                val currentFavoriteId = uiState.value.favoriteTeam.id
                navController.navigateTo(TeamRoute(currentFavoriteId))
                TabStateHolder.setSelectedTab(Tab.Team)
            }
            OpenPlayZone -> {
                scope.closeDrawer(tabState)
                navController.navigateTo(PlayZoneRoute)
                TabStateHolder.setSelectedTab(Tab.Play)
                viewModel.refresh()
            }
            OpenTickets -> {
                // The analytics event is sent before the page opens. This branch leaves the drawer
                // as it is.
                analyticsProvider.track(MenuItemClicked(MenuPage, "tickets"))
                val defaultLang = android.support.v4.media.session.b_2.s0(Locale.getDefault()).a()
                webview.open(urlProvider.buildTicketsUrl(defaultLang))
                viewModel.refresh()
            }
            RwcStore -> {
                analyticsProvider.track(MenuItemClicked(MenuPage, "official_store"))
                webview.open("https://shop.example/2027/store")
                viewModel.refresh()
            }
            FantasyWebView -> {
                webview.open("https://games.example")
                viewModel.refresh()
            }
            PrivacyPolicy -> {
                val lang = android.support.v4.media.session.b_2.s0(Locale.getDefault()).a()
                val baseUrl = urlProvider.getWebsiteBaseUrl()
                val env = environmentRepo.getEnvironment()
                // In Prod a fixed path segment goes between the base and the language; other
                // environments leave it out. For example, a non-Prod base B with language "fr"
                // gives B/fr/privacy-policy.
                val envSuffix = if (env == Environment.Prod) "/2027" else ""
                webview.open("$baseUrl$envSuffix/$lang/privacy-policy")
                viewModel.refresh()
            }
            CloseDrawer -> {
                // A new ProfileEffectHandler is built on each call with this scope, the drawer
                // state and 2. It is then given the scope and effect that were passed to invoke.
                ProfileEffectHandler(scope, tabState, 2)(p1, p2)
            }
            ModifyPrivacy -> {
                // A new SDK instance is created on each call. The cast means parentActivity must
                // be an AppCompatActivity, or a ClassCastException is thrown.
                OTPublishersHeadlessSDK(parentActivity).showBannerUI(parentActivity as AppCompatActivity)
            }
            RateApp -> {
                // The hl parameter is appended to the id, so both the market link and the web link
                // carry the device language. For example, "de" gives id=com.example.app&hl=de.
                val packageName = "com.example.app&hl=${Locale.getDefault().language}"
                try {
                    val intentViewMarket = Intent("android.intent.action.VIEW", Uri.parse("market://details?id=$packageName"))
                    context.startActivity(intentViewMarket)
                } catch (e: ActivityNotFoundException) {
                    val intentViewWeb = Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    context.startActivity(intentViewWeb)
                }
            }
            DynamicPermissionSettings -> {
                // The view model is told about this before the banner is shown. ModifyPrivacy
                // shows the same banner without notifying it.
                viewModel.onAction(PrivacySettingsOpened)
                OTPublishersHeadlessSDK(parentActivity).showBannerUI(parentActivity as AppCompatActivity)
            }
            OpenFantasyWebView -> {
                val playZonePath = routePath(PlayZoneRoute)
                // The path is relative to the PlayZone route. This branch and the predictor one do
                // not close the drawer or refresh.
                webViewNavigator.open("$playZonePath/fantasy")
            }
            OpenPredictorWebView -> {
                val playZonePath = routePath(PlayZoneRoute)
                webViewNavigator.open("$playZonePath/predictor")
            }
            OpenBarFinder -> {
                scope.closeDrawer(tabState)
                // The page path, the locale code and themeMode are passed to urlProvider, which
                // builds the full address.
                val url = urlProvider.buildWebviewUrl(
                    "/webviews/bar-finder",
                    android.support.v4.media.session.b_2.s0(Locale.getDefault()).a(),
                    themeMode
                )
                // Bar finder and stats open as in-app WebViewRoute destinations on the combined
                // navigator's root controller.
                navigator.root()?.navigate(WebViewRoute(url))
                // This refresh runs even when root() returned null and nothing was navigated.
                viewModel.refresh()
            }
            OpenMatchStatistics -> {
                scope.closeDrawer(tabState)
                val language = android.support.v4.media.session.b_2.s0(Locale.getDefault()).a()
                val baseUrl = urlProvider.getWebsiteBaseUrl()
                val isProd = environmentRepo.getEnvironment() == Environment.Prod
                val envSuffix = if (isProd) "/2027" else ""
                // The address is assembled the same way as the privacy policy one, with themeMode
                // added as a query. For example, a non-Prod base B, "en" and "dark" give
                // B/en/webviews/stats?themeMode=dark.
                navigator.root()?.navigate(WebViewRoute("$baseUrl$envSuffix/$language/webviews/stats?themeMode=$themeMode"))
                viewModel.refresh()
            }
            else -> {}
        }
    }
}
