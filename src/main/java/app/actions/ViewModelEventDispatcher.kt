/*
 * Routes one untyped argument to the `dispatch` method, or for one id to a vector's `add`, of the
 * receiver that the stored id names, so one function-reference class serves many view models.
 * `invoke` reads `dispatchId`, casts `receiver` and usually the argument to the types that id
 * implies, makes the call and returns `Unit`. The id and the receiver given to the constructor
 * must agree, because nothing checks them when the object is built. A mismatch surfaces only on
 * the first `invoke`, as a ClassCastException.
 */
package app.actions

import app.navigation7.ItemMarker
import app.profile.MenuComposableBase
import app.brightcove.player.BrightcovePlayerEvent
import app.state3.BaseState
import app.article.ArticleEvent
import app.common.BaseEvent
import favorite.FavoriteTeamEvent
import app.dispatch4.GarreMexEvent
import app.follow.FollowTeamsEvent
import app.onboarding.notification.NotificationEvent
import app.video2.VideoEvent
import app.navigation6.ScreenEvent as NavigationScreenEvent
import app.video.ui.FeaturedVideoPlaylistEvent
import watch.WatchEvent
import androidx.compose.runtime.collection.MutableVector
import app.refresh.RefreshViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import com.telvidor.main.buildlab.ui.screens.article.ArticleViewModel
import com.telvidor.main.buildlab.ui.screens.list.ListViewModel
import com.telvidor.main.buildlab.ui.widgets.featuredvideoplaylist.FeaturedVideoPlaylistViewModel
import com.telvidor.main.common.base.webview.MelvaRioViewModel
import com.telvidor.main.explore.screens.ExploreViewModel
import com.telvidor.main.explore.tabs.ExploreTabFirstNamViewModel
import com.telvidor.main.explore.tabs.ExploreTabSecondViewModel
import com.telvidor.main.explore.tabs.ExploreTabThirdViewModel
import com.telvidor.main.match_centre.screens.GarreMexViewModel
import com.telvidor.main.matches.screens.MatchesViewModel
import com.telvidor.main.matches.screens.tabs.PoolsTabNamViewModel
import com.telvidor.main.onboarding.screens.favoriteTeam.FavoriteTeamViewModel
import com.telvidor.main.onboarding.screens.followteams.FollowTeamsViewModel
import com.telvidor.main.onboarding.screens.notification.NotificationViewModel
import com.telvidor.main.play.screens.GameViewModel
import com.telvidor.main.play.screens.PlayViewModel
import com.telvidor.main.video_brightcove.BrightcoveVideoPlayerViewModel
import com.telvidor.main.watch.screens.WatchViewModel
import com.telvidor.main.watch.tabs.WatchTabFirstNamViewModel
import com.telvidor.main.watch.tabs.WatchTabSecondViewModel
import com.telvidor.main.watch.tabs.WatchTabThirdViewModel

/**
 * Forwards an event to the receiver's handler; [dispatchId] selects the receiver type. A bound
 * function reference (`viewModel::dispatch`): the compiler's arity, receiver, owner, name,
 * signature and flags, then the id.
 */
class ViewModelEventDispatcher(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
    private val dispatchId: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    /**
     * The `when` is a statement, so the result of each `dispatch` call and the Boolean from the
     * vector's `add` are discarded. Callers always get `Unit` back, whichever branch ran.
     */
    override fun invoke(p1: Any?): Any? { when (dispatchId) {
    	// Only this branch casts to a nullable type, so a null input reaches the vector's add;
    	// every other branch throws NullPointerException on a null argument because `as` to a
    	// non-null type rejects null.
    	21 -> (receiver as MutableVector<Any?>).add(p1)
        // In the typed branches both casts run before `dispatch`. A receiver of the wrong class,
        // or an event of the wrong type, throws ClassCastException, and nothing is forwarded.
        7 -> (receiver as WatchViewModel).dispatch(p1 as WatchEvent)
        // Unlike its neighbours, this branch takes a `BaseState` rather than an event type. A
        // caller that hands this view model an event object fails the cast.
        12 -> (receiver as MelvaRioViewModel).dispatch(p1 as BaseState)
        16 -> (receiver as FavoriteTeamViewModel).dispatch(p1 as FavoriteTeamEvent)
        17 -> (receiver as GarreMexViewModel).dispatch(p1 as GarreMexEvent)
        18 -> (receiver as FollowTeamsViewModel).dispatch(p1 as FollowTeamsEvent)
        14 -> (receiver as ArticleViewModel).dispatch(p1 as ArticleEvent)
        // The `RefreshViewModel` branches cast only the receiver, to a star-projected type whose
        // second argument is `Any?`. Whatever `p1` holds, including null, goes to `dispatch`
        // unchecked here. The trailing comment names the concrete view model expected for the id.
        22 -> (receiver as RefreshViewModel<*, Any?>).dispatch(p1) // BlVideoViewModel
        2 -> (receiver as BrightcoveVideoPlayerViewModel).dispatch(p1 as BrightcovePlayerEvent)
        // Ids 3, 4, 5, 8, 9, 10, 23, 25 and 26 all accept `ItemMarker`. Any of their receivers
        // takes the same marker values, and only the id decides which receiver class is required.
        3 -> (receiver as ExploreTabFirstNamViewModel).dispatch(p1 as ItemMarker)
        4 -> (receiver as ExploreTabSecondViewModel).dispatch(p1 as ItemMarker)
        5 -> (receiver as ExploreTabThirdViewModel).dispatch(p1 as ItemMarker)
        1 -> (receiver as ExploreViewModel).dispatch(p1 as MenuComposableBase)
        27 -> (receiver as FeaturedVideoPlaylistViewModel).dispatch(p1 as FeaturedVideoPlaylistEvent)
        // NavigationScreenEvent is app.navigation6's ScreenEvent (the game screen's), distinct from the
        // promo screen's ScreenEvent (id 19); passing one where the other is expected fails the
        // cast.
        24 -> (receiver as GameViewModel).dispatch(p1 as NavigationScreenEvent)
        // `BaseEvent` is the only event type for this id. An event from another screen's hierarchy
        // passes the cast only if it also extends `BaseEvent`.
        15 -> (receiver as ListViewModel).dispatch(p1 as BaseEvent)
        6 -> (receiver as RefreshViewModel<*, Any?>).dispatch(p1) // LoginNamViewModel
        13 -> (receiver as RefreshViewModel<*, Any?>).dispatch(p1) // MainNamViewModel
        0 -> (receiver as RefreshViewModel<*, Any?>).dispatch(p1) // MyTeamLatestTabNamViewModel
        23 -> (receiver as MatchesViewModel).dispatch(p1 as ItemMarker)
        20 -> (receiver as NotificationViewModel).dispatch(p1 as NotificationEvent)
        26 -> (receiver as PoolsTabNamViewModel).dispatch(p1 as ItemMarker)
        25 -> (receiver as PlayViewModel).dispatch(p1 as ItemMarker)
        19 -> (receiver as RefreshViewModel<*, Any?>).dispatch(p1) // PromoViewModel
        11 -> (receiver as RefreshViewModel<*, Any?>).dispatch(p1) // SplashNamViewModel
        8 -> (receiver as WatchTabFirstNamViewModel).dispatch(p1 as ItemMarker)
        9 -> (receiver as WatchTabSecondViewModel).dispatch(p1 as ItemMarker)
        // Ids 0 through 27 each have exactly one branch. Any other value, negative or larger,
        // falls to the `else` below, which assumes a `RefreshViewModel` receiver.
        10 -> (receiver as WatchTabThirdViewModel).dispatch(p1 as ItemMarker)
        else -> (receiver as RefreshViewModel<*, Any?>).dispatch(p1) // MyTeamViewModel
    }; return kotlin.Unit }
}
