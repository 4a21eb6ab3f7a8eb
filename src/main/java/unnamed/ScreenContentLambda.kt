/*
 * Runs one of 29 small callbacks, chosen by the integer `r$id` given at construction, each using
 * the two captured values `this$0` and `$onFooterDataChanged` plus the single argument passed to
 * invoke. Most branches fill a lazy list or grid with items built from a screen state, copy a
 * view-model state with one field changed, or connect a player or web view to its state. Branch 11
 * is the largest. It builds a series of navigation graphs, gives each destination its enter, exit,
 * pop-enter and pop-exit transitions, and adds every finished graph to the host in a fixed order.
 * The branches share no state, but each one casts the captured values to its own types, so the id
 * and the captured objects must be paired correctly or the first cast fails.
 */
package unnamed

import app.dispatch.j1_2
import app.dispatch.v_2
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.z0_2
import androidx.media3.ui.PlayerView
import animations.SlideTransitionLambda
import article.ArticleGraph
import article.ArticleRoute
import banner.BannerData
import app.navigation7.BaseViewModel
import c8.c0_2
import c8.d0_2
import c8.h0_2
import c8.y_2
import carousel.BlazeCarouselViewState
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.moments.container.BlazeMomentsPlayerContainer
import com.ixsafen.blazesdk.features.videos.container.BlazeVideosPlayerContainer
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.telvidor.main.buildlab.ui.screens.list.ListViewModel
import com.telvidor.main.common.base.webview.MelvaRioViewModel
import com.telvidor.main.main.screens.MainNamViewModel
import com.telvidor.main.onboarding.screens.favoriteTeam.FavoriteTeamViewModel
import com.telvidor.main.onboarding.screens.notification.NotificationViewModel
import content.ItemContentLambda
import deeplinks.DeepLinks
import detail.DetailComposables
import detail.DetailGraph
import detail.DetailRoute
import detail.DetailTransitionLambda
import app.stories.player.LambdaDispatcher
import emptystate.EmptyListContent
import extras.ExtrasGraph
import extras.ExtrasRoute
import favorites.FavoriteTeamState
import app.ui.menu.ItemRenderer
import app.ui.menu.ListDispatcher
import highlights.HighlightsNavViewState
import item.ItemComposables
import item.ItemGraph
import item.ItemRoute
import item.ItemTransitionLambda
import league.LeagueListState
import league.LeagueOverviewState
import league.LeaguePageState
import listdata.ListData
import lists.TypeUtils
import app.common.ListScreenState
import login.LoginNavViewState
import mainnav.MainNavState
import app.matches.route.KnockoutsRoute
import matches.MatchesGraph
import matches.MatchesRoute
import app.matches.route.PoolsRoute
import app.matches.route.ScheduleRoute
import media.MediaComposables
import media.MediaDetailRoute
import media.MediaGraph
import media.MediaRoute
import media.MediaTransitionLambda
import messages.ScreenMessage
import app.actions.MyTeamLatestTabScreenState
import app.actions.ViewModelEventDispatcher
import navgraph.NavGraphs
import navhost.NavScreenLambda
import navhost.NavTransitionLambda
import navhost.StartGraph
import navhost.StartRoute
import app.onboarding.notification.NotificationState
import page.PageComposables
import page.PageGraph
import page.PageRoute
import page.PageTransitionLambda
import recent.S1RecentSourceViewState
import recent.S2RecentSourceViewState
import recent.S3RecentSourceViewState
import screenitems.ScreenItems
import selection.SelectionState
import tabnav.TabDetailRoute
import tabnav.TabGraph
import tabnav.TabRoute
import tabnav.TabScreenLambda
import teams.Team
import teamui.TeamItemMapper
import transitions.ScreenTransition
import app.brightcove.player.BrightcoveVideoPlayerState
import web.WebContent
import web.WebNavigator
import webview.GenericWebViewState
import x10.b0_2
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner

/**
 * One class serves many call sites: the constructor fixes which branch runs, and the two captured
 * values are typed only as Any?, so their real types are decided inside invoke by the branch, not
 * by the compiler. A mismatch between `r$id` and the objects passed here surfaces as a
 * ClassCastException on the first call, not at construction.
 */
public class ScreenContentLambda(
    public val `r$id`: Int,
    public val `this$0`: Any?,
    public val `$onFooterDataChanged`: Any?,
) : Function1<Any?, Any?> {
    // Runs the lambda body selected by `r$id` with the two captured values.
    public override operator fun invoke(p1: Any?): Any? {
        // Depending on the branch, the argument is a list or grid scope, a view, a state to copy,
        // a link string or layout coordinates; branches 15, 17, 18, 21, 22, 25 and the else branch
        // ignore it entirely.
        val `$this$null` = p1
        // Branches that only cause side effects return Unit, while the state-copy branches return
        // the new state object, so callers must know which kind of result their id produces.
        val unit = Unit
        // Ids 0 through 28 have their own branches; any other value, including a negative one,
        // falls into the else branch and is treated as the notification case.
        when (`r$id`) {
            0 -> {
                val onEvent = this.`this$0` as Function0<*>
                // The owner is read from the state's current value once, at the moment this runs;
                // if the state later holds a different owner, the observer stays on the lifecycle
                // read here.
                val lifecycleOwnerState: State<Any?><*> = this.`$onFooterDataChanged` as MutableState<*>
                // The observer wraps the captured Function0 so the lifecycle can call it; the same
                // observer instance is passed both to the lifecycle and to the returned action.
                val observer = LifecycleObserverLambda(0, onEvent)
                (lifecycleOwnerState.value as LifecycleOwner).lifecycle.a(observer)
                // The result is not Unit here: the caller receives a DisposeAction holding the
                // observer and the state, which is the only link back to this registration.
                return DisposeAction(0, observer, lifecycleOwnerState)
            }

            1 -> {
                val state = this.`this$0` as MyTeamLatestTabScreenState
                val action = this.`$onFooterDataChanged` as ViewModelEventDispatcher
                // Items are rebuilt from the state on every call and rendered through the shared
                // TypeUtils helper, with the dispatcher forwarded so item clicks reach it.
                TypeUtils.renderItems(`$this$null` as f0.i_2, ScreenItems.buildItems(state), action)
                return unit
            }

            2 -> {
                val state = this.`this$0` as BrightcoveVideoPlayerState
                val onUpdate = this.`$onFooterDataChanged` as Function1<PlayerView, Any?>
                // The argument must be the Media3 PlayerView created for this slot; casting
                // anything else fails here.
                val playerView = `$this$null` as PlayerView
                // The player is attached before the callback runs, so onUpdate always sees a view
                // already bound to the state's current player.
                playerView.player = state.player
                onUpdate.invoke(playerView)
                return unit
            }

            3 -> {
                // Branches 3, 4, 5, 8, 9 and 10 follow one pattern: build the item list from the
                // captured state and hand it, with the captured action, to TypeUtils.renderItems
                // on the list scope.
                val state = this.`this$0` as LeagueOverviewState
                val action = this.`$onFooterDataChanged` as Function1<Any?, Unit>
                TypeUtils.renderItems(`$this$null` as f0.i_2, ScreenItems.buildItems(state), action)
                return unit
            }

            4 -> {
                val state = this.`this$0` as LeaguePageState
                val action = this.`$onFooterDataChanged` as Function1<Any?, Unit>
                TypeUtils.renderItems(`$this$null` as f0.i_2, ScreenItems.buildItems(state), action)
                return unit
            }

            5 -> {
                val state = this.`this$0` as LeagueListState
                val action = this.`$onFooterDataChanged` as Function1<Any?, Unit>
                TypeUtils.renderItems(`$this$null` as f0.i_2, ScreenItems.buildItems(state), action)
                return unit
            }

            6 -> {
                val state = this.`this$0` as LoginNavViewState
                val action = this.`$onFooterDataChanged` as ViewModelEventDispatcher
                val listScope = `$this$null` as f0.i_2
                // While the state is loading nothing is added to the list at all, so the list
                // stays empty rather than showing the empty-state content.
                if (!state.isLoading) {
                    // Items are only rendered when there is no error and the built list has at
                    // least one entry; the list is built again for rendering, so buildItems runs
                    // twice on this path.
                    if (state.error == null && !ScreenItems.buildItems(state).isEmpty()) {
                        TypeUtils.renderItems(listScope, ScreenItems.buildItems(state), action)
                    } else {
                        // An error, or a successful load with zero items, both fall here and add
                        // the single empty-list content block to the scope.
                        f0.i_2.f0(listScope, null, EmptyListContent.content, 3)
                    }
                }
                return unit
            }

            7 -> {
                val state = this.`this$0` as MainNavState
                val action = this.`$onFooterDataChanged` as ViewModelEventDispatcher
                val gridScope = `$this$null` as g0.i_2
                // The grid is filled straight from state.items rather than through ScreenItems, so
                // this branch does not share the list branches' item building.
                val items = state.items
                val size = items.size
                // The key provider and the item renderer both hold the same items list, so keys
                // and rendered content are looked up by the same index; for 3 items, index 2
                // yields both the third key and the third cell.
                val itemKey = ListDispatcher(items, 0)
                val itemRenderer = ItemRenderer(items, state, action, 0)
                val itemContent = composable.ComposableLambda(itemRenderer, 699646206, true)
                val intervals = gridScope.b
                val span = g0.g_2.e
                // A single interval covering all size entries is added, using the span value read
                // just above; with zero items the interval has size 0.
                intervals.l(size, g0.f_2(null, span, itemKey, itemContent))
                return unit
            }

            8 -> {
                val state = this.`this$0` as S1RecentSourceViewState
                val action = this.`$onFooterDataChanged` as Function1<Any?, Unit>
                TypeUtils.renderItems(`$this$null` as f0.i_2, ScreenItems.buildItems(state), action)
                return unit
            }

            9 -> {
                val state = this.`this$0` as S2RecentSourceViewState
                val action = this.`$onFooterDataChanged` as Function1<Any?, Unit>
                TypeUtils.renderItems(`$this$null` as f0.i_2, ScreenItems.buildItems(state), action)
                return unit
            }

            10 -> {
                val state = this.`this$0` as S3RecentSourceViewState
                val action = this.`$onFooterDataChanged` as Function1<Any?, Unit>
                TypeUtils.renderItems(`$this$null` as f0.i_2, ScreenItems.buildItems(state), action)
                return unit
            }

            11 -> {
                // Registers every navigation graph and its destinations on the NavHost builder.
                val contentPadding = this.`this$0` as DrawerState
                val dispatcher = this.`$onFooterDataChanged` as LambdaDispatcher
                val navHost = `$this$null` as h0_2
                val startRoute = StartRoute
                val provider = navHost.h

                // Every graph in this branch is created with the same provider taken from the
                // host, its own route value and its graph class, and an empty map as the last
                // argument.
                val startGraph = h0_2(provider, startRoute, StartGraph::class, emptyMap())
                val startGraphRoute = StartGraph
                // The value DeepLinks.uriFor returns for the graph's route is passed to the
                // graph's c before any destination is added.
                startGraph.c(DeepLinks.uriFor(startGraphRoute))
                val startScreen = NavScreenLambda(contentPadding, 0)
                val startContent = composable.ComposableLambda(startScreen, 782951869, true)
                val startTransition = ScreenTransition.SLIDE_HORIZONTAL_AND_STAY_BEHIND
                val startEnter = NavTransitionLambda(0)
                val startExit = NavTransitionLambda(1)
                val startPopEnter = NavTransitionLambda(2)
                val startPopExit = NavTransitionLambda(3)
                val startProvider = startGraph.h
                // The navigator is looked up through the graph's own provider and cast to d8.i_2;
                // each destination below repeats this lookup rather than reusing one value.
                val startNavigator = startProvider.b(ck.f_2.G(d8.i_2::class.java)) as d8.i_2
                val startBuilder = d8.j_2(startNavigator, StartRoute::class, startContent)
                // The four transition fields are set on the builder before a() is called, so the
                // built destination carries all four; setting them after a() would leave the
                // destination without them.
                startBuilder.j = startEnter
                startBuilder.k = startExit
                startBuilder.l = startPopEnter
                startBuilder.m = startPopExit
                // The destination must be added to the graph before the graph itself is built and
                // added to the host, otherwise the built graph would not contain it.
                startGraph.j.add(startBuilder.a())
                val destinations = navHost.j
                // The start graph is the first one added to the host's destinations, ahead of
                // matches, tab, extras, media, article, detail, the registered graphs and page and
                // item.
                destinations.add((startGraph as d0_2).a())

                val matchesRoute = MatchesRoute
                val matchesGraph = h0_2(provider, matchesRoute, MatchesGraph::class, emptyMap())
                val matchesGraphRoute = MatchesGraph
                matchesGraph.c(DeepLinks.uriFor(matchesGraphRoute))
                // The second argument of NavScreenLambda picks the screen each destination shows:
                // 0 start, 1 extras, 2 article, 3 matches, 4 schedule, 5 pools, 6 knockouts, 7
                // media, all sharing the same captured DrawerState.
                val matchesScreen = NavScreenLambda(contentPadding, 3)
                val matchesContent = composable.ComposableLambda(matchesScreen, -1844463203, true)
                val matchesEnter = NavTransitionLambda(21)
                val matchesExit = NavTransitionLambda(22)
                val matchesPopEnter = NavTransitionLambda(23)
                val matchesPopExit = NavTransitionLambda(24)
                val matchesProvider = matchesGraph.h
                val matchesNavigator = matchesProvider.b(ck.f_2.G(d8.i_2::class.java)) as d8.i_2
                val matchesBuilder = d8.j_2(matchesNavigator, MatchesRoute::class, matchesContent)
                matchesBuilder.j = matchesEnter
                matchesBuilder.k = matchesExit
                matchesBuilder.l = matchesPopEnter
                matchesBuilder.m = matchesPopExit
                val matchesDestination: c0_2 = matchesBuilder.a()
                val matchesDestinations = matchesGraph.j
                matchesDestinations.add(matchesDestination)
                // The matches graph is the only one that calls c with a literal string between
                // destinations, once before each of schedule, pools and knockouts.
                matchesGraph.c("rwc25://matchesschedule")
                val scheduleScreen = NavScreenLambda(contentPadding, 4)
                val scheduleContent = composable.ComposableLambda(scheduleScreen, -407142956, true)
                val scheduleEnter = NavTransitionLambda(25)
                val scheduleExit = NavTransitionLambda(26)
                val schedulePopEnter = NavTransitionLambda(27)
                val schedulePopExit = NavTransitionLambda(12)
                // Schedule, pools and knockouts are added to the same matches destination list as
                // the matches screen, so all four live in one graph.
                val scheduleNavigator = matchesProvider.b(ck.f_2.G(d8.i_2::class.java)) as d8.i_2
                val scheduleBuilder = d8.j_2(scheduleNavigator, ScheduleRoute::class, scheduleContent)
                scheduleBuilder.j = scheduleEnter
                scheduleBuilder.k = scheduleExit
                scheduleBuilder.l = schedulePopEnter
                scheduleBuilder.m = schedulePopExit
                matchesDestinations.add(scheduleBuilder.a())
                matchesGraph.c("rwc25://matchespools")
                val poolsScreen = NavScreenLambda(contentPadding, 5)
                val poolsContent = composable.ComposableLambda(poolsScreen, -397372395, true)
                val poolsEnter = NavTransitionLambda(13)
                val poolsExit = NavTransitionLambda(14)
                val poolsPopEnter = NavTransitionLambda(15)
                val poolsPopExit = NavTransitionLambda(16)
                val poolsNavigator = matchesProvider.b(ck.f_2.G(d8.i_2::class.java)) as d8.i_2
                val poolsBuilder = d8.j_2(poolsNavigator, PoolsRoute::class, poolsContent)
                poolsBuilder.j = poolsEnter
                poolsBuilder.k = poolsExit
                poolsBuilder.l = poolsPopEnter
                poolsBuilder.m = poolsPopExit
                matchesDestinations.add(poolsBuilder.a())
                matchesGraph.c("rwc25://matchesknockouts")
                val knockoutsScreen = NavScreenLambda(contentPadding, 6)
                val knockoutsContent = composable.ComposableLambda(knockoutsScreen, -387601834, true)
                val knockoutsEnter = NavTransitionLambda(17)
                val knockoutsExit = NavTransitionLambda(18)
                val knockoutsPopEnter = NavTransitionLambda(19)
                val knockoutsPopExit = NavTransitionLambda(20)
                val knockoutsNavigator = matchesProvider.b(ck.f_2.G(d8.i_2::class.java)) as d8.i_2
                val knockoutsBuilder = d8.j_2(knockoutsNavigator, KnockoutsRoute::class, knockoutsContent)
                knockoutsBuilder.j = knockoutsEnter
                knockoutsBuilder.k = knockoutsExit
                knockoutsBuilder.l = knockoutsPopEnter
                knockoutsBuilder.m = knockoutsPopExit
                matchesDestinations.add(knockoutsBuilder.a())
                // The matches graph is built only after all four of its destinations are added.
                destinations.add((matchesGraph as d0_2).a())

                val tabRoute = TabRoute
                val tabGraph = h0_2(provider, tabRoute, TabGraph::class, emptyMap())
                val tabGraphRoute = TabGraph
                tabGraph.c(DeepLinks.uriFor(tabGraphRoute))
                // The tab screens use the captured dispatcher rather than the DrawerState, with id
                // 0 for the tab route and 1 for the tab detail route.
                val tabScreen = TabScreenLambda(dispatcher, 0)
                val tabContent = composable.ComposableLambda(tabScreen, -1261060794, true)
                // Tab transitions come from SlideTransitionLambda instead of NavTransitionLambda,
                // with ids 3 to 6 for the tab screen and 7, 8, 9 and 2 for the detail screen.
                val tabEnter = SlideTransitionLambda(3)
                val tabExit = SlideTransitionLambda(4)
                val tabPopEnter = SlideTransitionLambda(5)
                val tabPopExit = SlideTransitionLambda(6)
                val tabProvider = tabGraph.h
                val tabNavigator = tabProvider.b(ck.f_2.G(d8.i_2::class.java)) as d8.i_2
                val tabBuilder = d8.j_2(tabNavigator, TabRoute::class, tabContent)
                tabBuilder.j = tabEnter
                tabBuilder.k = tabExit
                tabBuilder.l = tabPopEnter
                tabBuilder.m = tabPopExit
                val tabDestination: c0_2 = tabBuilder.a()
                val tabDestinations = tabGraph.j
                tabDestinations.add(tabDestination)
                val tabDetailScreen = TabScreenLambda(dispatcher, 1)
                val tabDetailContent = composable.ComposableLambda(tabDetailScreen, -889555601, true)
                val tabDetailEnter = SlideTransitionLambda(7)
                val tabDetailExit = SlideTransitionLambda(8)
                val tabDetailPopEnter = SlideTransitionLambda(9)
                val tabDetailPopExit = SlideTransitionLambda(2)
                val tabDetailNavigator = tabProvider.b(ck.f_2.G(d8.i_2::class.java)) as d8.i_2
                val tabDetailBuilder = d8.j_2(tabDetailNavigator, TabDetailRoute::class, tabDetailContent)
                tabDetailBuilder.j = tabDetailEnter
                tabDetailBuilder.k = tabDetailExit
                tabDetailBuilder.l = tabDetailPopEnter
                tabDetailBuilder.m = tabDetailPopExit
                tabDestinations.add(tabDetailBuilder.a())
                destinations.add((tabGraph as d0_2).a())

                val extrasRoute = ExtrasRoute
                val extrasGraph = h0_2(provider, extrasRoute, ExtrasGraph::class, emptyMap())
                val extrasGraphRoute = ExtrasGraph
                extrasGraph.c(DeepLinks.uriFor(extrasGraphRoute))
                val extrasScreen = NavScreenLambda(contentPadding, 1)
                val extrasContent = composable.ComposableLambda(extrasScreen, 917249649, true)
                val extrasEnter = NavTransitionLambda(4)
                val extrasExit = NavTransitionLambda(5)
                val extrasPopEnter = NavTransitionLambda(6)
                val extrasPopExit = NavTransitionLambda(7)
                val extrasProvider = extrasGraph.h
                val extrasNavigator = extrasProvider.b(ck.f_2.G(d8.i_2::class.java)) as d8.i_2
                val extrasBuilder = d8.j_2(extrasNavigator, ExtrasRoute::class, extrasContent)
                extrasBuilder.j = extrasEnter
                extrasBuilder.k = extrasExit
                extrasBuilder.l = extrasPopEnter
                extrasBuilder.m = extrasPopExit
                extrasGraph.j.add(extrasBuilder.a())
                destinations.add((extrasGraph as d0_2).a())

                val mediaRoute = MediaRoute
                val mediaGraph = h0_2(provider, mediaRoute, MediaGraph::class, emptyMap())
                val mediaGraphRoute = MediaGraph
                mediaGraph.c(DeepLinks.uriFor(mediaGraphRoute))
                val mediaScreen = NavScreenLambda(contentPadding, 7)
                val mediaContent = composable.ComposableLambda(mediaScreen, -2027990954, true)
                val mediaEnter = MediaTransitionLambda(1)
                val mediaExit = MediaTransitionLambda(2)
                val mediaPopEnter = MediaTransitionLambda(3)
                val mediaPopExit = MediaTransitionLambda(4)
                val mediaProvider = mediaGraph.h
                val mediaNavigator = mediaProvider.b(ck.f_2.G(d8.i_2::class.java)) as d8.i_2
                val mediaBuilder = d8.j_2(mediaNavigator, MediaRoute::class, mediaContent)
                mediaBuilder.j = mediaEnter
                mediaBuilder.k = mediaExit
                mediaBuilder.l = mediaPopEnter
                mediaBuilder.m = mediaPopExit
                val mediaDestination: c0_2 = mediaBuilder.a()
                val mediaDestinations = mediaGraph.j
                mediaDestinations.add(mediaDestination)
                val mediaDetailContent = MediaComposables.detailContent
                // The deep-link list starts from a one-entry list, so exactly one link is built
                // for the media detail destination; adding more base paths here would add one link
                // per path.
                val mediaDeepLinks = buildList { add("rwc25://") }.map { basePath ->
                    val linkBuilder = lk.h2_2(basePath, MediaDetailRoute::class)
                    val deepLinkBuilder = linkBuilder.e as a00.h_2
                    val uriPattern = linkBuilder.k_2 as String?
                        ?: throw IllegalStateException("The NavDeepLink must have an uri, action, and/or mimeType.")
                    deepLinkBuilder.e = uriPattern
                    y_2(deepLinkBuilder.e)
                }
                val mediaDetailTransition = ScreenTransition.SLIDE_HORIZONTAL_AND_STAY_BEHIND
                val mediaDetailEnter = MediaTransitionLambda(5)
                val mediaDetailExit = MediaTransitionLambda(6)
                val mediaDetailPopEnter = MediaTransitionLambda(7)
                val mediaDetailPopExit = MediaTransitionLambda(0)
                val mediaDetailNavigator = mediaProvider.b(ck.f_2.G(d8.i_2::class.java)) as d8.i_2
                val mediaDetailBuilder = d8.j_2(mediaDetailNavigator, MediaDetailRoute::class, mediaDetailContent)
                // Every built link is passed to the builder's b before the transitions are set and
                // a() is called.
                for (deepLink in mediaDeepLinks) {
                    mediaDetailBuilder.b(deepLink)
                }
                mediaDetailBuilder.j = mediaDetailEnter
                mediaDetailBuilder.k = mediaDetailExit
                mediaDetailBuilder.l = mediaDetailPopEnter
                mediaDetailBuilder.m = mediaDetailPopExit
                mediaDestinations.add(mediaDetailBuilder.a())
                destinations.add((mediaGraph as d0_2).a())

                // The article, detail, page and item graphs are keyed by route instances built
                // from the literal arguments shown, and unlike the earlier graphs none of them
                // calls c with DeepLinks.uriFor.
                val articleRoute = ArticleRoute("")
                val articleGraph = h0_2(provider, articleRoute, ArticleGraph::class, emptyMap())
                val articleScreen = NavScreenLambda(contentPadding, 2)
                val articleContent = composable.ComposableLambda(articleScreen, -1146795156, true)
                val articleTransition = ScreenTransition.SLIDE_HORIZONTAL_AND_STAY_BEHIND
                val articleEnter = NavTransitionLambda(8)
                val articleExit = NavTransitionLambda(9)
                val articlePopEnter = NavTransitionLambda(10)
                val articlePopExit = NavTransitionLambda(11)
                val articleProvider = articleGraph.h
                val articleNavigator = articleProvider.b(ck.f_2.G(d8.i_2::class.java)) as d8.i_2
                val articleBuilder = d8.j_2(articleNavigator, ArticleRoute::class, articleContent)
                articleBuilder.j = articleEnter
                articleBuilder.k = articleExit
                articleBuilder.l = articlePopEnter
                articleBuilder.m = articlePopExit
                articleGraph.j.add(articleBuilder.a())
                destinations.add((articleGraph as d0_2).a())

                // The detail graph builds its one link the same way as media detail, then passes
                // it to the detail builder before a() is called.
                val detailRoute = DetailRoute(-1L)
                val detailGraph = h0_2(provider, detailRoute, DetailGraph::class, emptyMap())
                val detailContent = DetailComposables.content
                val detailDeepLinks = buildList { add("rwc25://") }.map { basePath ->
                    val linkBuilder = lk.h2_2(basePath, DetailRoute::class)
                    val deepLinkBuilder = linkBuilder.e as a00.h_2
                    val uriPattern = linkBuilder.k_2 as String?
                        ?: throw IllegalStateException("The NavDeepLink must have an uri, action, and/or mimeType.")
                    deepLinkBuilder.e = uriPattern
                    y_2(deepLinkBuilder.e)
                }
                val detailTransition = ScreenTransition.SLIDE_HORIZONTAL_AND_STAY_BEHIND
                val detailEnter = DetailTransitionLambda(0)
                val detailExit = DetailTransitionLambda(1)
                val detailPopEnter = DetailTransitionLambda(2)
                val detailPopExit = DetailTransitionLambda(3)
                val detailProvider = detailGraph.h
                val detailNavigator = detailProvider.b(ck.f_2.G(d8.i_2::class.java)) as d8.i_2
                val detailBuilder = d8.j_2(detailNavigator, DetailRoute::class, detailContent)
                for (deepLink in detailDeepLinks) {
                    detailBuilder.b(deepLink)
                }
                detailBuilder.j = detailEnter
                detailBuilder.k = detailExit
                detailBuilder.l = detailPopEnter
                detailBuilder.m = detailPopExit
                detailGraph.j.add(detailBuilder.a())
                destinations.add((detailGraph as d0_2).a())

                // NavGraphs.register runs between the detail and page graphs, so whatever it adds
                // to the host sits between them in the host's destination order.
                NavGraphs.register(navHost, NavGraphLambda(25))

                val pageRoute = PageRoute("")
                val pageGraph = h0_2(provider, pageRoute, PageGraph::class, emptyMap())
                val pageContent = PageComposables.content
                val pageTransition = ScreenTransition.SLIDE_HORIZONTAL_AND_STAY_BEHIND
                val pageDeepLinks = buildList { add("rwc25://") }.map { basePath ->
                    val linkBuilder = lk.h2_2(basePath, PageRoute::class)
                    val deepLinkBuilder = linkBuilder.e as a00.h_2
                    val uriPattern = linkBuilder.k_2 as String?
                        ?: throw IllegalStateException("The NavDeepLink must have an uri, action, and/or mimeType.")
                    deepLinkBuilder.e = uriPattern
                    y_2(deepLinkBuilder.e)
                }
                val pageScreenTransition = ScreenTransition.SLIDE_HORIZONTAL_AND_STAY_BEHIND
                val pageEnter = PageTransitionLambda(0)
                val pageExit = PageTransitionLambda(1)
                val pagePopEnter = PageTransitionLambda(2)
                val pagePopExit = PageTransitionLambda(3)
                val pageProvider = pageGraph.h
                val pageNavigator = pageProvider.b(ck.f_2.G(d8.i_2::class.java)) as d8.i_2
                val pageBuilder = d8.j_2(pageNavigator, PageRoute::class, pageContent)
                for (deepLink in pageDeepLinks) {
                    pageBuilder.b(deepLink)
                }
                pageBuilder.j = pageEnter
                pageBuilder.k = pageExit
                pageBuilder.l = pagePopEnter
                pageBuilder.m = pagePopExit
                pageGraph.j.add(pageBuilder.a())
                destinations.add((pageGraph as d0_2).a())

                // The item graph adds no deep links and uses ItemTransitionLambda ids 0 to 3 for
                // its four transitions.
                val itemId: Long? = -1L
                val itemRoute = ItemRoute(itemId)
                val itemGraph = h0_2(provider, itemRoute, ItemGraph::class, emptyMap())
                val itemContent = ItemComposables.content
                val itemTransition = ScreenTransition.SLIDE_HORIZONTAL_AND_STAY_BEHIND
                val itemEnter = ItemTransitionLambda(0)
                val itemExit = ItemTransitionLambda(1)
                val itemPopEnter = ItemTransitionLambda(2)
                val itemPopExit = ItemTransitionLambda(3)
                val itemProvider = itemGraph.h
                val itemNavigator = itemProvider.b(ck.f_2.G(d8.i_2::class.java)) as d8.i_2
                val itemBuilder = d8.j_2(itemNavigator, ItemRoute::class, itemContent)
                itemBuilder.j = itemEnter
                itemBuilder.k = itemExit
                itemBuilder.l = itemPopEnter
                itemBuilder.m = itemPopExit
                itemGraph.j.add(itemBuilder.a())
                destinations.add((itemGraph as d0_2).a())
                // This branch only mutates the host passed in and returns Unit; the graphs are not
                // kept anywhere else.
                return unit
            }

            // The moments container's b receives the container, the view callback and the view
            // argument, and its result is returned unchanged.
            12 -> return BlazeMomentsPlayerContainer.b(this.`this$0` as BlazeMomentsPlayerContainer, this.`$onFooterDataChanged` as Function1<View, Unit>, `$this$null` as View)

            // Here the moments container's c gets the captured Context and the parent ViewGroup,
            // and its return value becomes the lambda's result.
            13 -> return BlazeMomentsPlayerContainer.c(this.`this$0` as BlazeMomentsPlayerContainer, this.`$onFooterDataChanged` as Context, `$this$null` as ViewGroup)

            14 -> {
                val state = this.`this$0` as HighlightsNavViewState
                val action = this.`$onFooterDataChanged` as Function1<Any?, Unit>
                val listScope = `$this$null` as f0.i_2
                // Only carousel entries matter here; all other item types built from the state are
                // dropped by the filter.
                val items = ScreenItems.buildItems(state)
                val carousels = items.filterIsInstance<BlazeCarouselViewState>()
                val firstOrNull = carousels.firstOrNull()
                // At most one item is added: the first carousel, if any; a state with no carousel
                // adds nothing to the list.
                if (firstOrNull != null) {
                    val carouselContent = ItemContentLambda(4, firstOrNull, action)
                    f0.i_2.f0(listScope, null, composable.ComposableLambda(carouselContent, -1788805558, true), 3)
                }
                return unit
            }

            15 -> {
                val viewModel: BaseViewModel = this.`this$0` as MelvaRioViewModel
                val context = this.`$onFooterDataChanged` as Context
                // A new WebView is created from the captured Context each time this runs, and a
                // WebNavigator is built from the view model, both copied into the current state.
                return GenericWebViewState.copyWith(viewModel.currentState() as GenericWebViewState, WebView(context), WebNavigator(z0_2.k(viewModel)), null, 114)
            }

            16 -> {
                val viewModel: BaseViewModel = this.`this$0` as MelvaRioViewModel
                val url = this.`$onFooterDataChanged` as String
                // The incoming state contributes only its webViewState; every other field of the
                // result comes from the view model's current state.
                val state = `$this$null` as GenericWebViewState
                val currentState = viewModel.currentState() as GenericWebViewState
                val webViewState: v_2 = state.webViewState
                val content = webViewState.c as j1_2<Any?>
                // The content holder is changed in place before the copy, so anything else holding
                // this webViewState sees the new content too.
                content.value = android.support.v4.media.session.b_2.u0(content.value as WebContent, url)
                return GenericWebViewState.copyWith(currentState, null, null, webViewState, 63)
            }

            17 -> {
                val viewModel: BaseViewModel = this.`this$0` as MainNamViewModel
                val message = this.`$onFooterDataChanged` as ScreenMessage
                // The current main state is copied with the captured message as its first
                // argument; the following arguments are passed as null or false, as listed.
                return MainNavState.copyWith(viewModel.currentState() as MainNavState, message, null, null, null, null, null, false, false, null, false, false, false, null, 65533)
            }

            18 -> {
                val viewModel: BaseViewModel = this.`this$0` as MainNamViewModel
                val banner = this.`$onFooterDataChanged` as BannerData
                // The banner goes in the fifth argument position of the copy, with the other
                // arguments null or false.
                return MainNavState.copyWith(viewModel.currentState() as MainNavState, null, null, null, null, banner, null, false, false, null, false, false, false, null, 65471)
            }

            19 -> {
                val webViewState = this.`this$0` as v_2
                val navigator = this.`$onFooterDataChanged` as WebNavigator
                val view = `$this$null` as WebView
                // A null content value fails the type check below and throws
                // NoWhenBranchMatchedException, so this update requires content to be set.
                val value = (webViewState.c as j1_2<Any?>).value as WebContent?
                if (value !is WebContent) {
                    throw NoWhenBranchMatchedException()
                }
                val url = value.url
                // A load happens only for a non-empty url that differs from what the view already
                // shows; for example, an empty url, or a url equal to view.url, loads nothing,
                // which prevents reloading the same page on every update.
                if (url.length > 0 && url != view.url) {
                    view.loadUrl(url, b0_2.v(value.headers))
                }
                // Back and forward availability are copied to the navigator on every call, whether
                // or not a load was started, so the navigator follows the view after any
                // navigation.
                val canGoBack = view.canGoBack()
                navigator.canGoBack.value = canGoBack
                val canGoForward = view.canGoForward()
                navigator.canGoForward.value = canGoForward
                return unit
            }

            20 -> {
                val density = this.`this$0` as e3.b_2
                val columnHeight = this.`$onFooterDataChanged` as MutableState<Any?>
                val coordinates = `$this$null` as j2.r_2
                // The low 32 bits of the packed size hold the height.
                val height = density.S((coordinates.k() and 0xffffffffL).toInt())
                // For a packed size with width 100 and height 200, the low 32 bits give 200, which
                // passes through density.S and e3.e_2 before being stored in columnHeight.
                columnHeight.value = e3.e_2(height)
                return unit
            }

            21 -> {
                val viewModel: BaseViewModel = this.`this$0` as ListViewModel
                val items = this.`$onFooterDataChanged` as ArrayList<*>
                // The list is replaced with the captured items while the first argument is reset
                // to 0 and the team argument is left null.
                return ListScreenState.copyWith(viewModel.currentState() as ListScreenState, 0, false, null, items, null, 21)
            }

            22 -> {
                val viewModel: BaseViewModel = this.`this$0` as ListViewModel
                val team = this.`$onFooterDataChanged` as Team
                // Same reset of the first argument to 0, but here the captured team is set and the
                // items argument is null.
                return ListScreenState.copyWith(viewModel.currentState() as ListScreenState, 0, false, null, null, team, 15)
            }

            23 -> {
                val viewModel = this.`this$0` as ListViewModel
                val data = this.`$onFooterDataChanged` as ListData
                // Unlike the two branches above, the copy starts from the state passed in and
                // keeps the view model's selectedPosition instead of 0, taking its items from the
                // captured ListData.
                return ListScreenState.copyWith(`$this$null` as ListScreenState, viewModel.selectedPosition, false, null, data.items, null, 16)
            }

            24 -> {
                val teams = this.`this$0` as List<*>
                val viewModel = this.`$onFooterDataChanged` as FavoriteTeamViewModel
                val state = `$this$null` as FavoriteTeamState
                // Every team is mapped with the view model's favoriteTeam passed to
                // TeamItemMapper.toItem for each one, so the mapper receives that team alongside
                // each list entry; an empty team list yields an empty item list.
                val items = (teams as Iterable<Team>).map { team -> TeamItemMapper.toItem(team, viewModel.favoriteTeam) }
                return FavoriteTeamState.copyWith(state, null, items, null, 11)
            }

            25 -> {
                val viewModel: BaseViewModel = this.`this$0` as FavoriteTeamViewModel
                val message = this.`$onFooterDataChanged` as ScreenMessage
                // The current favorite-team state is copied with only the captured message set.
                return FavoriteTeamState.copyWith(viewModel.currentState() as FavoriteTeamState, message, null, null, 12)
            }

            26 -> {
                val teams = this.`this$0` as ArrayList<*>
                val selected = this.`$onFooterDataChanged` as ArrayList<*>
                val state = `$this$null` as SelectionState
                // The flag argument is true exactly when the selected list has at least one entry;
                // an empty selection gives false, while the teams list is stored as given.
                return SelectionState.copyWith(state, null, null, null, teams, !selected.isEmpty(), null, 79)
            }

            27 -> {
                val holder = this.`this$0` as oc.r0
                val playable = this.`$onFooterDataChanged` as ue.d_2
                val link = `$this$null` as String
                val holderIndex = oc.r0.i
                val fragment: we.b_2 = holder.b as oc.e0_2
                // Any throwable raised while the fragment handles the link is passed to the SDK's
                // globalThrowableCatcher with null as the second argument, and the branch still
                // returns Unit.
                try {
                    fragment.viewModel as qc.i_2
                    fragment.g(BlazePlayerType.MOMENTS, link)
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(e, null)
                }
                return unit
            }

            // The videos container's b is called with the container, the view callback and the
            // view, mirroring branch 12 for the moments container.
            28 -> return BlazeVideosPlayerContainer.b(this.`this$0` as BlazeVideosPlayerContainer, this.`$onFooterDataChanged` as Function1<View, Unit>, `$this$null` as View)

            else -> {
                // The current notification state is copied with the captured team set and the
                // other arguments null or false.
                val viewModel: BaseViewModel = this.`this$0` as NotificationViewModel
                val team = this.`$onFooterDataChanged` as Team
                return NotificationState.copyWith(viewModel.currentState() as NotificationState, null, false, team, false, 22)
            }
        }
    }
}
