/*
 * Bundles many unrelated one-argument callbacks behind one function object: the index given at
 * construction picks a branch in invoke, which casts its argument to the type that branch needs
 * and returns either a result or Unit. Two branches fill a NavGraphBuilder with nested graphs of
 * composable destinations. Each destination gets a screen lambda and four transitions through the
 * private helpers at the end. Other branches derive a new MainNamState, ArticleState or
 * ListScreenState with copy, set up or tear down a WebView, or read a StoryModel field. No state
 * is kept between calls beyond the fixed index, so one instance can be invoked any number of
 * times.
 */
package app.navigation2

import android.webkit.WebView
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import androidx.navigation.navDeepLink
import article.BlArticle
import app.article.ArticleState
import com.ixsafen.blazesdk.features.moments.container.BlazeMomentsPlayerContainer
import com.ixsafen.blazesdk.features.moments.container.compose.BlazeMomentsPlayerContainerComposeStateHandler
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.shared.results.BlazeResult
import app.common.ListScreenState
import app.navigation8.MainRoute as HomeGraph
import app.navigation8.RootRoute
import app.navigation5.ListPlaylist
import app.navigation5.ListTag
import login.LoginComposables
import app.login.RootRoute as LoginGraph
import app.login.MainRoute as LoginRoute
import app.login.ComposableTransition as LoginTransitions
import app.main.MainNamState
import garremex.MainRoute as GarreMex
import garremex.GarreMexComposables
import garremex.RootRoute as GarreMexGraph
import garremex.ComposableTransition as GarreMexTransitions
import app.navigation7.Destination
import app.navigation3.FavoriteTeam
import app.navigation3.FollowTeams
import app.navigation3.Notifications
import app.navigation3.NavComposables as OnboardingComposables
import onboarding.OnboardingGraph
import onboarding.OnboardingTransitions
import app.promo2.Promo
import app.navigation.NavScreenComposables
import app.navigation.ScreenTransitions
import app.navigation3.Root
import setup.RootGraph
import setup.SetupComposables
import app.promo2.SlideHorizontalTransitionSelector as SlideTransitions
import navigation.RootDestination
import splash.SplashComposables
import navigation.SplashScreenDestination
import navigation.SlideTransitionProvider as SplashTransitions
import app.video3.BlVideo
import kotlin.reflect.KType

// Several small callbacks merged into one class; the index picks the body to run.
class ScreenActionDispatcher(val index: Int) : (Any?) -> Any? {
    /**
     * The branch depends only on index, so a given instance always runs the same body. obj must
     * have the type that branch casts to, otherwise the cast throws, and a null obj throws the
     * same way in every branch that casts it.
     */
    override fun invoke(obj: Any?): Any? {
        // Every graph and destination built below gets this map as its type map. Because it is
        // empty, the route classes can only carry argument types the navigation library maps on
        // its own.
        val emptyMap: Map<KType, NavType<*>> = emptyMap()
        // Branches that act only by side effect, or do nothing, return this Unit, so every path
        // still yields a value of the declared Any? type.
        val unit: Any = Unit
        when (index) {
            // Indices 0 to 3, 8, 9, 11, 22, 25 and 26 ignore obj and return Unit, so they accept
            // any argument, null included.
            0 -> return unit
            1 -> return unit
            2 -> return unit
            3 -> return unit
            // Indices 4 and 5 each return one StoryModel property unchanged, typed as Any? for the
            // caller to cast back.
            4 -> return (obj as StoryModel).isLive
            5 -> return (obj as StoryModel).order
            6 -> {
                // Builds the home graph and the GarreMex graph and registers both on the receiving
                // builder; nothing is navigated here.
                val navGraphBuilder = obj as NavGraphBuilder
                val provider = navGraphBuilder.provider
                // The home graph's route is HomeGraph and it starts at RootRoute, which is the
                // first destination added below. Each nested builder reuses the outer provider, so
                // every getNavigator call returns the ComposeNavigator registered there.
                val homeGraph = NavGraphBuilder(provider, RootRoute, HomeGraph::class, emptyMap)
                val homeProvider = homeGraph.provider
                val rootBuilder = ComposeNavigatorDestinationBuilder(
                    homeProvider.getNavigator(ComposeNavigator::class.java),
                    RootRoute::class,
                    emptyMap,
                    screen(NavScreenComposables.firstComposable)
                )
                // Across the six home destinations the ScreenTransitions argument takes each value
                // from 0 to 23 exactly once, four per destination. All four properties must be set
                // before build, because the built destination carries only what the builder held
                // at that moment.
                rootBuilder.enterTransition = enter(ScreenTransitions(16))
                rootBuilder.exitTransition = exit(ScreenTransitions(18))
                rootBuilder.popEnterTransition = enter(ScreenTransitions(19))
                rootBuilder.popExitTransition = exit(ScreenTransitions(20))
                homeGraph.addDestination(rootBuilder.build())

                // A one-element list: the single base path becomes one deep link, whose pattern
                // navDeepLink derives from the BlArticle route type appended to that base.
                val articleDeepLinks = buildList { add("rwc25://") }
                    .map { basePath -> navDeepLink<BlArticle>(basePath) }
                val articleBuilder = ComposeNavigatorDestinationBuilder(
                    homeProvider.getNavigator(ComposeNavigator::class.java),
                    BlArticle::class,
                    emptyMap,
                    screen(NavScreenComposables.secondComposable)
                )
                // Deep links are attached before build for the same reason as the transitions.
                for (deepLink in articleDeepLinks) {
                    articleBuilder.deepLink(deepLink)
                }
                articleBuilder.enterTransition = enter(ScreenTransitions(21))
                articleBuilder.exitTransition = exit(ScreenTransitions(22))
                articleBuilder.popEnterTransition = enter(ScreenTransitions(23))
                articleBuilder.popExitTransition = exit(ScreenTransitions(0))
                homeGraph.addDestination(articleBuilder.build())

                // Same scheme as for articles, keyed to BlVideo, so article and video links share
                // the base path and differ only in the pattern each route type contributes.
                val videoDeepLinks = buildList { add("rwc25://") }
                    .map { basePath -> navDeepLink<BlVideo>(basePath) }
                val videoBuilder = ComposeNavigatorDestinationBuilder(
                    homeProvider.getNavigator(ComposeNavigator::class.java),
                    BlVideo::class,
                    emptyMap,
                    screen(NavScreenComposables.thirdComposable)
                )
                for (deepLink in videoDeepLinks) {
                    videoBuilder.deepLink(deepLink)
                }
                videoBuilder.enterTransition = enter(ScreenTransitions(1))
                videoBuilder.exitTransition = exit(ScreenTransitions(2))
                videoBuilder.popEnterTransition = enter(ScreenTransitions(3))
                videoBuilder.popExitTransition = exit(ScreenTransitions(4))
                homeGraph.addDestination(videoBuilder.build())

                // Promo, ListPlaylist and ListTag get no deep link here, only a screen lambda and
                // transitions.
                val promoBuilder = ComposeNavigatorDestinationBuilder(
                    homeProvider.getNavigator(ComposeNavigator::class.java),
                    Promo::class,
                    emptyMap,
                    screen(NavScreenComposables.fourthComposable)
                )
                promoBuilder.enterTransition = enter(ScreenTransitions(5))
                promoBuilder.exitTransition = exit(ScreenTransitions(6))
                promoBuilder.popEnterTransition = enter(ScreenTransitions(7))
                promoBuilder.popExitTransition = exit(ScreenTransitions(8))
                homeGraph.addDestination(promoBuilder.build())

                val playlistBuilder = ComposeNavigatorDestinationBuilder(
                    homeProvider.getNavigator(ComposeNavigator::class.java),
                    ListPlaylist::class,
                    emptyMap,
                    screen(NavScreenComposables.fifthComposable)
                )
                playlistBuilder.enterTransition = enter(ScreenTransitions(9))
                playlistBuilder.exitTransition = exit(ScreenTransitions(10))
                playlistBuilder.popEnterTransition = enter(ScreenTransitions(11))
                playlistBuilder.popExitTransition = exit(ScreenTransitions(12))
                homeGraph.addDestination(playlistBuilder.build())

                val tagBuilder = ComposeNavigatorDestinationBuilder(
                    homeProvider.getNavigator(ComposeNavigator::class.java),
                    ListTag::class,
                    emptyMap,
                    screen(NavScreenComposables.sixthComposable)
                )
                tagBuilder.enterTransition = enter(ScreenTransitions(13))
                tagBuilder.exitTransition = exit(ScreenTransitions(14))
                tagBuilder.popEnterTransition = enter(ScreenTransitions(15))
                tagBuilder.popExitTransition = exit(ScreenTransitions(17))
                homeGraph.addDestination(tagBuilder.build())
                // The home graph is built only after all six destinations are added; anything
                // added to homeGraph after this call would be missing from the graph the outer
                // builder holds.
                navGraphBuilder.addDestination(homeGraph.build())

                // The start destination is given as a GarreMex instance rather than a class, so
                // its four string arguments become part of the start route.
                val garreMexGraph = NavGraphBuilder(
                    provider,
                    GarreMex("", "", "", ""),
                    GarreMexGraph::class,
                    emptyMap
                )
                // This deep link belongs to the graph itself, not to its screen; when a URI
                // matches, the {match_id} segment is captured as an argument named match_id.
                garreMexGraph.deepLink("rwc25://match-centre/{match_id}")
                // The screen's own deep link uses the shared base path with the pattern derived
                // from GarreMex.
                val garreMexDeepLinks = buildList { add("rwc25://") }
                    .map { basePath -> navDeepLink<GarreMex>(basePath) }
                val garreMexProvider = garreMexGraph.provider
                val garreMexBuilder = ComposeNavigatorDestinationBuilder(
                    garreMexProvider.getNavigator(ComposeNavigator::class.java),
                    GarreMex::class,
                    emptyMap,
                    GarreMexComposables.garreMex
                )
                for (deepLink in garreMexDeepLinks) {
                    garreMexBuilder.deepLink(deepLink)
                }
                // GarreMexTransitions uses indices 0 to 3 for this graph's only screen.
                garreMexBuilder.enterTransition = enter(GarreMexTransitions(0))
                garreMexBuilder.exitTransition = exit(GarreMexTransitions(1))
                garreMexBuilder.popEnterTransition = enter(GarreMexTransitions(2))
                garreMexBuilder.popExitTransition = exit(GarreMexTransitions(3))
                // As with the home graph, the destination goes into garreMexGraph before that
                // graph is built and added to the outer builder.
                garreMexGraph.addDestination(garreMexBuilder.build())
                navGraphBuilder.addDestination(garreMexGraph.build())
                return unit
            }
            // Indices 7 and 10 cast obj to BlazeResult, pass it to a static call and return what
            // that call returns; any other argument type fails the cast.
            7 -> return BlazeMomentsPlayerContainer.a(obj as BlazeResult<*>)
            8 -> return unit
            9 -> return unit
            10 -> return BlazeMomentsPlayerContainerComposeStateHandler.a(obj as BlazeResult<*>)
            11 -> return unit
            12 -> {
                // The settings object belongs to this WebView, so both flags change that WebView
                // in place and the branch returns only Unit.
                val webView = obj as WebView
                val settings = webView.settings
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                return unit
            }
            13 -> {
                // Tears the WebView down in order: pausing and clearing child views need a live
                // instance, and destroy runs last because the WebView must not be used after it.
                val webView = obj as WebView
                webView.onPause()
                webView.removeAllViews()
                webView.destroy()
                return unit
            }
            14 -> {
                // Example: with selectedEnvironment null and currentEnvironment E, the result
                // keeps E and only hides the dialog.
                val state = obj as MainNamState
                // The copy reads the selected environment from the old state, so closing the dialog
                // commits it as the current one. selectedEnvironment itself stays unchanged.
                return state.copy(
                    showEnvironmentsDialog = false,
                    currentEnvironment = state.selectedEnvironment ?: state.currentEnvironment
                )
            }
            15 -> {
                val state = obj as MainNamState
                // Opening the dialog leaves both environments as they were.
                return state.copy(showEnvironmentsDialog = true)
            }
            16 -> {
                // Indices 16, 18, 19 and 20 each replace showMenu with a fixed Destination,
                // whatever menu the state held before, and return the copy.
                val state = obj as MainNamState
                return state.copy(showMenu = Destination.THEME_MENU)
            }
            17 -> {
                val state = obj as MainNamState
                // Hides the sheet; every other field carries over into the copy.
                return state.copy(isSheetVisible = false)
            }
            18 -> {
                val state = obj as MainNamState
                return state.copy(showMenu = Destination.TEAM_MENU)
            }
            19 -> {
                val state = obj as MainNamState
                return state.copy(showMenu = Destination.MAIN_MENU)
            }
            20 -> {
                val state = obj as MainNamState
                return state.copy(showMenu = Destination.MAIN_MENU)
            }
            21 -> {
                // Builds three sibling graphs under the receiving builder: splash, login and
                // onboarding, with a setup graph nested in the last. Each graph is built only
                // after all its destinations, and any nested graph, are added.
                val navGraphBuilder = obj as NavGraphBuilder
                val provider = navGraphBuilder.provider
                // The graph route is RootDestination and it starts at SplashScreenDestination, its
                // only destination.
                val splashGraph = NavGraphBuilder(provider, SplashScreenDestination, RootDestination::class, emptyMap)
                val splashProvider = splashGraph.provider
                val splashBuilder = ComposeNavigatorDestinationBuilder(
                    splashProvider.getNavigator(ComposeNavigator::class.java),
                    SplashScreenDestination::class,
                    emptyMap,
                    SplashComposables.splash
                )
                // Splash and login each take transition arguments 0 to 3 from their own transition
                // class.
                splashBuilder.enterTransition = enter(SplashTransitions(0))
                splashBuilder.exitTransition = exit(SplashTransitions(1))
                splashBuilder.popEnterTransition = enter(SplashTransitions(2))
                splashBuilder.popExitTransition = exit(SplashTransitions(3))
                splashGraph.addDestination(splashBuilder.build())
                navGraphBuilder.addDestination(splashGraph.build())

                // Login starts from a LoginRoute instance built with true, which fixes that
                // argument for the start route. Its one destination is registered by the
                // LoginRoute class, so any LoginRoute value matches it.
                val loginGraph = NavGraphBuilder(provider, LoginRoute(true), LoginGraph::class, emptyMap)
                val loginProvider = loginGraph.provider
                val loginBuilder = ComposeNavigatorDestinationBuilder(
                    loginProvider.getNavigator(ComposeNavigator::class.java),
                    LoginRoute::class,
                    emptyMap,
                    LoginComposables.login
                )
                loginBuilder.enterTransition = enter(LoginTransitions(0))
                loginBuilder.exitTransition = exit(LoginTransitions(1))
                loginBuilder.popEnterTransition = enter(LoginTransitions(2))
                loginBuilder.popExitTransition = exit(LoginTransitions(3))
                loginGraph.addDestination(loginBuilder.build())
                navGraphBuilder.addDestination(loginGraph.build())

                // Onboarding starts at FavoriteTeam. Across its three screens the
                // OnboardingTransitions argument takes each value from 0 to 11 exactly once.
                val onboardingGraph = NavGraphBuilder(provider, FavoriteTeam, OnboardingGraph::class, emptyMap)
                val onboardingProvider = onboardingGraph.provider
                val favoriteTeamBuilder = ComposeNavigatorDestinationBuilder(
                    onboardingProvider.getNavigator(ComposeNavigator::class.java),
                    FavoriteTeam::class,
                    emptyMap,
                    screen(OnboardingComposables.firstTabLambda)
                )
                favoriteTeamBuilder.enterTransition = enter(OnboardingTransitions(5))
                favoriteTeamBuilder.exitTransition = exit(OnboardingTransitions(6))
                favoriteTeamBuilder.popEnterTransition = enter(OnboardingTransitions(7))
                favoriteTeamBuilder.popExitTransition = exit(OnboardingTransitions(8))
                onboardingGraph.addDestination(favoriteTeamBuilder.build())

                val followTeamsBuilder = ComposeNavigatorDestinationBuilder(
                    onboardingProvider.getNavigator(ComposeNavigator::class.java),
                    FollowTeams::class,
                    emptyMap,
                    screen(OnboardingComposables.secondTabLambda)
                )
                followTeamsBuilder.enterTransition = enter(OnboardingTransitions(9))
                followTeamsBuilder.exitTransition = exit(OnboardingTransitions(10))
                followTeamsBuilder.popEnterTransition = enter(OnboardingTransitions(11))
                followTeamsBuilder.popExitTransition = exit(OnboardingTransitions(0))
                onboardingGraph.addDestination(followTeamsBuilder.build())

                val notificationsBuilder = ComposeNavigatorDestinationBuilder(
                    onboardingProvider.getNavigator(ComposeNavigator::class.java),
                    Notifications::class,
                    emptyMap,
                    screen(OnboardingComposables.thirdTabLambda)
                )
                notificationsBuilder.enterTransition = enter(OnboardingTransitions(1))
                notificationsBuilder.exitTransition = exit(OnboardingTransitions(2))
                notificationsBuilder.popEnterTransition = enter(OnboardingTransitions(3))
                notificationsBuilder.popExitTransition = exit(OnboardingTransitions(4))
                onboardingGraph.addDestination(notificationsBuilder.build())

                // Nested graph inside the onboarding graph, built on its provider
                val rootGraph = NavGraphBuilder(onboardingProvider, Root, RootGraph::class, emptyMap)
                val rootProvider = rootGraph.provider
                val rootBuilder = ComposeNavigatorDestinationBuilder(
                    rootProvider.getNavigator(ComposeNavigator::class.java),
                    Root::class,
                    emptyMap,
                    SetupComposables.root
                )
                // The nested setup screen takes its transitions from SlideTransitions, with
                // arguments 0 to 3, not from OnboardingTransitions.
                rootBuilder.enterTransition = enter(SlideTransitions(0))
                rootBuilder.exitTransition = exit(SlideTransitions(1))
                rootBuilder.popEnterTransition = enter(SlideTransitions(2))
                rootBuilder.popExitTransition = exit(SlideTransitions(3))
                rootGraph.addDestination(rootBuilder.build())
                // rootGraph is built and added before onboardingGraph.build, so the setup graph is
                // part of the onboarding graph the outer builder receives.
                onboardingGraph.addDestination(rootGraph.build())
                navGraphBuilder.addDestination(onboardingGraph.build())
                return unit
            }
            22 -> return unit
            23 -> {
                // Indices 23 and 24 set isLoading on an ArticleState to false and true, and index
                // 27 sets it to true on a ListScreenState; each returns the copy with every other
                // field kept.
                val state = obj as ArticleState
                return state.copy(isLoading = false)
            }
            24 -> {
                val state = obj as ArticleState
                return state.copy(isLoading = true)
            }
            25 -> return unit
            26 -> return unit
            27 -> {
                val state = obj as ListScreenState
                return state.copy(isLoading = true)
            }
            // Index 28 and the else branch, which takes every index above 28 and any negative one,
            // return the same value: the story id wrapped in double quotes. For example, an id abc
            // becomes "abc", five characters with the quotes.
            28 -> return "\"${(obj as StoryModel).id}\""
            else -> return "\"${(obj as StoryModel).id}\""
        }
    }
}

// The screen holders keep each destination's body as a composable lambda object; the destination
// builders take it typed. That object is every function arity at once, which a cast to a function
// type rejects, so it is handed on as the erased type.
@Suppress("UNCHECKED_CAST")
private fun <T> erased(content: Any): T = content as T

/**
 * The builder receives the holder's own object, not a wrapper, so the destination runs exactly the
 * lambda kept in the screen holder.
 */
private fun screen(content: Any): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = erased(content)

// The transition classes return the transition as Any; the destination builders take it typed.
@Suppress("UNCHECKED_CAST")
private fun enter(transition: Function1<*, Any?>) =
    transition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?

@Suppress("UNCHECKED_CAST")
private fun exit(transition: Function1<*, Any?>) =
    transition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?
