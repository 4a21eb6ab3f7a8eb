package app.mainscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScaffold
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScaffoldDefaults
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteType
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import app.analytics.LocalAnalytics
import app.compose.PoolsTabRefresh
import app.main.MainEffects
import app.main.MainNamState
import app.main.NavigationItems
import app.matches.route.KnockoutsRoute
import app.matches.route.PoolsRoute
import app.matches2.MatchesEventLambda
import app.navigation6.PlayEventLambda
import app.navigation8.MainRoute as AskNotificationRoute
import app.navigation9.MainNavHost
import app.navigation9.MainNavigator
import app.navigation.MainTab
import app.navigation7.Destination
import app.profile.ProfileClicked
import app.refresh.appViewModel
import app.tabs.selectedTabState
import app.tabs.setSelectedTab
import app.theme.ColorsLocal
import app.theme.TypographyLocal
import com.telvidor.main.R
import com.telvidor.main.main.MainActivity
import com.telvidor.main.main.screens.MainNamViewModel
import com.telvidor.main.explore.screens.ExploreViewModel
import com.telvidor.main.matches.screens.MatchesViewModel
import com.telvidor.main.matches.screens.tabs.PoolsTabNamViewModel
import com.telvidor.main.play.screens.GameScreen
import com.telvidor.main.play.screens.GameViewModel
import com.telvidor.main.play.screens.PlayViewModel
import com.telvidor.main.watch.screens.WatchViewModel
import explore.ExploreComposables
import explore.ExploreRoute
import extensions.navigateTo
import matches.MatchesGraph
import matches.MatchesRoute
import menu.MainNamAction
import app.player.EffectHandler
import app.routes2.PulseLiveNavComposable
import play.PlayRoute
import play.PlayZoneRoute
import route.PlayArgs
import team.TeamGraph
import team.TeamRoute
import watch.LaunchSso
import watch.WatchComposables
import watch.WatchRoute
import watch.WatchTab

/**
 * The main screen below the host's locals: the theme's background with the app's header over the
 * tabs, and the tab bar (a navigation suite: a bottom bar on a compact window, else a rail). kind
 * is the variant its host asks for (1 for MainActivity's host).
 */
class MainScreenContent(
    @JvmField val kind: Int,
    @JvmField val activity: MainActivity,
    @JvmField val navigator: MainNavigator,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        @Suppress("UNCHECKED_CAST")
        (mainScreen as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }

    private val mainScreen: @Composable () -> Unit = { MainNavHost(navigator, activity, activity.destination) { MainScreen(activity) } }
}

/**
 * The tab bar's items are app/main's NavigationItems over the main view model (built by the
 * activity's factory; its effects carried out by app/main's EffectHandler, its menu in the drawer
 * that the header's menu button opens) and the process-wide tab selection; a tap goes through
 * TabClickHandler, which moves the tabs' navigation below the header. The Explore and Watch tabs
 * show a tab row over their three tab screens (app/explore) under a bar whose profile button goes to
 * their top view model (ExploreViewModel, WatchViewModel: sign in, or the account), the Matches, Team and Play tabs their
 * screen (refresh and retry through app/matches2's MatchesEventLambda and app/navigation6's PlayEventLambda). A Team tab
 * without a favourite team opens the menu's team page. The activity's deep links to the pools and
 * the knockouts open the Matches tab's pools or knockouts screen (refresh and retry through
 * app/compose's PoolsTabRefresh), one to a game the Play tab's game screen on the game's PlayArgs,
 * as app/main's EffectHandler opens a tab's route. The menu's Notifications row opens the
 * notification permission screen over the tabs (app/main's MainEffects).
 */
@Composable
internal fun MainScreen(activity: MainActivity, viewModel: MainNamViewModel = viewModel(activity)) {
    val colors = ColorsLocal.local.current
    val typography = TypographyLocal.local.current
    val uiState = remember(viewModel) { mutableStateOf(viewModel.state as MainNamState) }
    LaunchedEffect(viewModel) { viewModel.stateFlow.collect { uiState.value = it as MainNamState } }
    val tabs = rememberNavController()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    MainEffects(viewModel, tabs, uiState, activity, drawerState)
    val interactionSource = remember { d0.j_2() }
    val layoutType = NavigationSuiteScaffoldDefaults.calculateFromAdaptiveInfo(currentWindowAdaptiveInfo())
    val background = Color(colors.background.toULong())
    MainMenuDrawer(viewModel, uiState.value, drawerState) {
        NavigationSuiteScaffold(
            navigationSuiteItems = NavigationItems(
                layoutType == NavigationSuiteType.NavigationBar, interactionSource, Color(colors.selectedText.toULong()),
                uiState, selectedTabState, tabs, { viewModel.dispatch(MainNamAction.MenuTypeSelected(it)) }, viewModel,
                LocalAnalytics.current,
            ),
            layoutType = layoutType,
            containerColor = background,
        ) {
            Column(Modifier.fillMaxSize().background(background).safeDrawingPadding(), horizontalAlignment = Alignment.CenterHorizontally) {
                MainMenuHeader(drawerState) {
                    Text(
                        stringResource(R.string.app_name),
                        Modifier.padding(16.dp),
                        color = Color(colors.headerText.toULong()),
                        style = typography.headerTitle,
                    )
                }
                NavHost(tabs, startDestination = ExploreRoute, Modifier.fillMaxWidth().weight(1f)) {
                    composable<ExploreRoute> {
                        val explore = appViewModel<ExploreViewModel>()
                        val context = LocalContext.current
                        ProfileTab({ explore.dispatch(ProfileClicked(context)) }) { app.explore.ExploreTabs() }
                    }
                    navigation<MatchesGraph>(startDestination = MatchesRoute) {
                        composable<MatchesRoute> {
                            val matches = appViewModel<MatchesViewModel>()
                            WatchTab(matches, MatchesEventLambda(matches, 0), MatchesEventLambda(matches, 1))
                        }
                        composable<PoolsRoute> {
                            val pools = appViewModel<PoolsTabNamViewModel>()
                            WatchTab(pools, PoolsTabRefresh(pools, 1), PoolsTabRefresh(pools, 0))
                        }
                        composable<KnockoutsRoute> {
                            val knockouts = appViewModel<PoolsTabNamViewModel>()
                            WatchTab(knockouts, PoolsTabRefresh(knockouts, 1), PoolsTabRefresh(knockouts, 0))
                        }
                    }
                    navigation<TeamGraph>(startDestination = TeamRoute("")) {
                        // The Team tab's screen (PulseLiveNavComposable: MyTeamScreen); its team selection opens the menu's team
                        // page (app/player's EffectHandler, kind 1), as the tab does.
                        composable<TeamRoute> { entry ->
                            val onEffect = EffectHandler(1, { menu: Any? -> viewModel.dispatch(MainNamAction.MenuTypeSelected(menu as Destination)) })
                            PulseLiveNavComposable({ effect: Any? -> onEffect(null, effect) }, 0).h(this, entry, currentComposer, 0)
                        }
                    }
                    navigation<WatchRoute>(startDestination = app.routes3.MainDestination) {
                        composable<app.routes3.MainDestination> {
                            val watch = appViewModel<WatchViewModel>()
                            val context = LocalContext.current
                            ProfileTab({ watch.dispatch(LaunchSso(context)) }) { app.explore.WatchTabs() }
                        }
                    }
                    composable<AskNotificationRoute> { WatchComposables.AskNotificationPermission(null, currentComposer, 0) }
                    composable<PlayZoneRoute> {
                        val play = appViewModel<PlayViewModel>()
                        WatchTab(play, PlayEventLambda(play, 0), PlayEventLambda(play, 1))
                    }
                    composable<PlayArgs> { GameScreen(appViewModel<GameViewModel>()) }
                }
                val destination = activity.destination
                LaunchedEffect(destination) {
                    when (destination) {
                        is PoolsRoute, is KnockoutsRoute -> tabs.navigateTo(destination).also { setSelectedTab(MainTab.Matches) }
                        is PlayRoute -> tabs.navigateTo(PlayArgs(PlayArgs::class.java.name, destination.game)).also { setSelectedTab(MainTab.Play) }
                    }
                }
            }
        }
    }
}
