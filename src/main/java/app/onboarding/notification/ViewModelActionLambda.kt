/*
 * Bundles many small one-argument actions into one class, with kind choosing the branch and owner
 * and captured holding what that branch works on. Most branches return a copy of a view model's
 * current state with loading, error, video, playlist or team fields replaced, or pass items to a
 * ResultsViewModel. Two branches insert an item into a player's p list in order and publish it to
 * q. Others build a WebView whose message collection follows window attachment, fill a list scope,
 * dispatch work through BlazeSDK or register a lifecycle observer. The casts on owner, captured
 * and value must match the kind, or they throw.
 */
package app.onboarding.notification

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.actions.EventFlow
import app.actions.ViewModelEventDispatcher
import app.video2.OnAutoPlayToggled
import app.blvideo.BlVideoAction
import app.blvideo.BlVideoState
import app.domain.ResultWrapperError
import app.entity.TeamEntity
import app.game.WebMessenger
import app.handlers.DisposeLambda
import app.handlers.LifecycleObserverLambda
import app.handlers.WebViewMessageLambda
import app.links.LinkListState
import app.listitems.toListItems
import app.lists.listItems
import app.loading.FailedStatus
import app.loading.LoadedItem
import app.observers.LifecycleCallbacks
import app.playlist.FeaturedVideoPlaylistAction
import app.playlist.PlaylistLoaded
import app.results.ResultsViewModel
import app.sections.SectionListState
import app.team.TeamUiEntity
import app.videomodel.FullAccess
import app.videomodel.LimitedAccess
import app.videomodel.VideoAccess
import app.videomodel.VideoAccessState
import app.fieldref.VideoUiEntity
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.telvidor.main.buildlab.ui.screens.video.BlVideoViewModel
import com.telvidor.main.buildlab.ui.widgets.featuredvideoplaylist.FeaturedVideoPlaylistViewModel
import com.telvidor.main.onboarding.screens.notification.NotificationViewModel
import com.telvidor.main.play.screens.GameViewModel
import com.telvidor.main.team.screens.MyTeamViewModel
import app.navigation2.dispatchOnMain
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import androidx.compose.runtime.MutableState

@Suppress("UNCHECKED_CAST")
class ViewModelActionLambda(
    val kind: Int,
    val owner: Any?,
    val captured: Any?,
) : Function1<Any?, Any?> {
    /**
     * value is read only by kinds 1, 2, 3, 5, 6, 10 and 11. Every other branch builds its result
     * from owner and captured alone.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val viewModel = owner as NotificationViewModel
                // A null captured error clears any earlier error, and isLoading always ends up
                // false.
                val error = captured as ResultWrapperError?
                viewModel.currentState.copy(isLoading = false, error = error)
            }

            1 -> {
                val player = owner as qc.i_2
                val anchor = captured as ue.d_2
                // A null item leaves the player untouched and returns Unit. k(item) runs before
                // the ordering check, so it runs whether or not the item is later inserted.
                val item = value as ue.d_2?
                if (item != null) {
                    player.k(item)
                    val list = player.p.toMutableList()
                    // The insertion point is the first entry whose o is greater than anchor.o, or
                    // the end of the list. For example, with o values [1, 3, 5], anchor.o = 3
                    // gives index 2, and anchor.o = 5 gives index 3.
                    val index = list.indexOfFirst { it.o > anchor.o }.takeIf { it >= 0 } ?: list.size
                    // When h0 is at or past the insertion point, the item is not added to the
                    // list. Only the a of an a_2 payload is stored in lb.b_2.b, and any other
                    // payload is dropped.
                    if (player.h0 >= index) {
                        val data = (item.b as? ue.g_2.a_2)?.a ?: return Unit
                        lb.b_2.b.put(123456, data)
                        return Unit
                    }
                    list.add(index, item)
                    // The new list is written back to p before q.value is set, so both hold the
                    // same list once this branch returns.
                    player.p = list
                    if (list.isEmpty()) {
                        return Unit
                    }
                    player.q.value = list
                    return Unit
                }
                Unit
            }

            2 -> {
                val viewModel = owner as BlVideoViewModel
                val action = captured as BlVideoAction
                val state = value as BlVideoState
                // The video is taken from the view model's currentState, not from the incoming
                // state. If that video is null, the result's video is null too. captured must be
                // OnAutoPlayToggled, or the cast throws.
                val video = viewModel.currentState.video?.copy(autoPlay = (action as OnAutoPlayToggled).checked)
                state.copy(video = video)
            }

            3 -> {
                val pair = owner as Pair<*, *>
                val model = captured as BlVideoViewModel
                val state = value as BlVideoState
                val video = pair.second as VideoUiEntity?
                val favouriteTeam = pair.first as TeamEntity
                // Access depends only on the login state at this moment: FullAccess when logged
                // in, LimitedAccess otherwise.
                val access: VideoAccess = if (model.userSession.isLoggedIn()) FullAccess else LimitedAccess
                val accessState = VideoAccessState(access)
                // This is a positional copy, so the argument order must follow BlVideoState's
                // constructor. The video and team come from the pair's second and first parts.
                state.copy(false, null, video, favouriteTeam, accessState, false, false)
            }

            4 -> {
                val model = owner as GameViewModel
                val context = captured as Context
                val view = WebView(context)
                val messages = (model.gameBridge.messenger as WebMessenger).channel.messages
                val handler = WebViewMessageLambda(view, model, null, 4)
                // Collection runs in viewModelScope from creation, stops when the view is detached
                // from its window and starts again when it is attached.
                view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    // The job starts as soon as the listener object is made, before the first
                    // attach. The first onViewAttachedToWindow therefore sees a non-null job and
                    // does not start a second collector.
                    private var job: Job? = EventFlow(6, messages, handler).launchIn(model.viewModelScope)

                    override fun onViewAttachedToWindow(v: View) {
                        if (job == null) {
                            job = EventFlow(6, messages, handler).launchIn(model.viewModelScope)
                        }
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        job?.cancel()
                        job = null
                    }
                })
                // The WebView is the branch's result, so the caller owns the view and its attach
                // listener.
                view
            }

            5 -> {
                val sectionState = owner as SectionListState
                val actions = captured as ViewModelEventDispatcher
                val scope = value as f0.i_2
                // Kinds 5 and 6 add items into the given f0.i_2 scope and return Unit. They differ
                // only in the state type and in whether the action is a dispatcher or a plain
                // function.
                listItems(scope, toListItems(sectionState), actions)
                Unit
            }

            6 -> {
                val linkState = owner as LinkListState
                val action = captured as Function1<Any?, Any?>
                val scope = value as f0.i_2
                listItems(scope, toListItems(linkState), action)
                Unit
            }

            7 -> {
                val viewModel = owner as ResultsViewModel
                val items = captured as List<LoadedItem>
                // Known results are passed with a null error, so withResults receives no error
                // from this branch.
                viewModel.withResults(items, null)
            }

            8 -> {
                val viewModel = owner as ResultsViewModel
                val error = captured as ResultWrapperError?
                viewModel.withError(error)
            }

            9 -> {
                val viewModel = owner as ResultsViewModel
                val items = captured as ArrayList<LoadedItem>
                // an error is reported only when every item failed with one
                val allFailed = items.isNotEmpty() && items.all { (it.status as? FailedStatus)?.error != null }
                val error = when (allFailed) {
                    true -> (items.firstOrNull()?.status as? FailedStatus)?.error as ResultWrapperError
                    false -> null
                }
                viewModel.withResults(items, error)
            }

            10 -> {
                val player = owner as ue.n_2
                val callback = captured as Function1<Any?, Any?>
                val item = value as ue.d_2
                // The work is wrapped in a ue.p_2 with player, item and callback, and handed to
                // dispatchOnMain. This branch itself returns Unit.
                BlazeSDK.dispatchOnMain(block = ue.p_2(player, item, callback, null))
                Unit
            }

            11 -> {
                val player = owner as vd.g_2
                val anchor = captured as ue.d_2
                val item = value as ue.d_2?
                if (item != null) {
                    player.k(item)
                    val list = player.p.toMutableList()
                    val index = list.indexOfFirst { it.o > anchor.o }.takeIf { it >= 0 } ?: list.size
                    if (player.y0 >= index) {
                        val data = (item.b as? ue.g_2.a_2)?.a ?: return Unit
                        lb.b_2.b.put(123456, data)
                        return Unit
                    }
                    list.add(index, item)
                    player.p = list
                    if (list.isEmpty()) {
                        return Unit
                    }
                    player.q.value = list
                    return Unit
                }
                Unit
            }

            12 -> {
                val callbacks = owner as LifecycleCallbacks
                val lifecycleOwnerState: a1.u2_2 = captured as MutableState
                val observer = LifecycleObserverLambda(5, callbacks)
                (lifecycleOwnerState.value as LifecycleOwner).lifecycle.addObserver(observer)
                // The returned DisposeLambda holds the same observer and state, so the caller
                // receives an object tied to this registration.
                DisposeLambda(9, observer, lifecycleOwnerState)
            }

            13 -> {
                val viewModel = owner as FeaturedVideoPlaylistViewModel
                val action = captured as FeaturedVideoPlaylistAction
                // captured must be PlaylistLoaded, or the cast throws. Only videos is replaced.
                viewModel.currentState.copy(videos = (action as PlaylistLoaded).videos)
            }

            14 -> {
                val viewModel = owner as MyTeamViewModel
                val error = captured as ResultWrapperError?
                viewModel.currentState.copy(isLoading = false, error = error)
            }

            else -> {
                val viewModel = owner as MyTeamViewModel
                val newFavouriteTeam = captured as TeamUiEntity
                // Every kind not listed above, including negative values, falls through to this
                // branch and replaces favouriteTeam in the current state.
                viewModel.currentState.copy(favouriteTeam = newFavouriteTeam)
            }
        }
    }
}
