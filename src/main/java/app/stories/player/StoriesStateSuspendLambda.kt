/*
 * Reacts to one player state for the stories screen: buffering does nothing, idle shows the
 * first-time slide, stopped sets the whole screen up, and any other state is ignored. The stopped
 * setup hides the slide and goes full screen. It then builds the pager adapter and player
 * container, loads or reuses the view model's player, connects the view model's streams to the
 * fragment's callbacks, and finally starts content. All state lives on StoriesPlayerView and its
 * StoryPlayerViewModel, reached through the fragment field. Several blocks have their own try, so
 * a failure goes to BlazeSDK.globalThrowableCatcher and the remaining steps still run.
 */
package app.stories.player

import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation2.getRingerMode
import app.player.BufferingPlayerState
import app.player.IdlePlayerState
import app.player.PlayerAction
import app.player.StoppedPlayerState
import app.stories.player2.FetchFirstStoryCoroutine
import app.stories.player2.PrepareAdsCoroutine
import app.stories.player2.StoryPlayerViewModel
import playerview.MomentsPlayerContainerView
import base.safeViewModelScopeIO
import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.shared.BlazeSDK
import media.DataSourceType
import observers.addCancellable
import overscroll.OverScrollDirection
import overscroll.OverScrollTrigger
import overscroll.addOverScrollListener
import pager.StoryPageTransformer
import ui.setFullScreen

internal class StoriesStateSuspendLambda (
    private val fragment: StoriesPlayerView
){
    /**
     * Each state is compared with the shared instance of its class, so only those three objects
     * lead anywhere.
     */
    suspend fun onState(state: PlayerAction) {
        if (state != BufferingPlayerState.instance) {
            if (state == IdlePlayerState.instance) {
                fragment.showFirstTimeSlide()
            } else if (state == StoppedPlayerState.instance) {
                fragment.prepareForPlayback()
                val storiesViewArgs = fragment.args
                val binding = fragment.binding
                val viewPager = binding.viewPager
                val firstTimeSlide = binding.blazeStoriesFirstTimeSlide
                firstTimeSlide.setVisibility(View.GONE)
                val activity = fragment.activity
                setFullScreen(activity, true)
                val playerStyle = storiesViewArgs.playerStyle
                // Without a playerStyle the root keeps its existing background.
                if (playerStyle != null) {
                    val backgroundColor = playerStyle.backgroundColor
                    binding.getRoot().setBackgroundColor(backgroundColor)
                }
                fragment.configurePlayer(BlazePlayerType.STORIES)
                val window = fragment.activity.window
                if (window != null) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
                (fragment.viewModel as StoryPlayerViewModel).playerFactory = fragment.videoManagerFactory
                try {
                    // When the pager's first child is a RecyclerView, nested scrolling and the
                    // over-scroll edge effect are turned off on it. A failure there is reported
                    // and setup continues.
                    val child = viewPager.getChildAt(0)
                    if (child is RecyclerView) {
                        try {
                            val recyclerView = child
                            recyclerView.setNestedScrollingEnabled(false)
                            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER)
                        } catch (th: Throwable) {
                            BlazeSDK.globalThrowableCatcher.invoke(th, null)
                        }
                    }
                    // The container view and adapter are made anew each time this branch runs. The
                    // adapter takes the fragment as host listener and the fragment's viewScope as
                    // its scope.
                    fragment.playerContainerView = MomentsPlayerContainerView(LayoutInflater.from(fragment.context))
                    fragment.pagerAdapter = StoriesPagerAdapter(
                        storiesHostListener = fragment,
                        playerStyle = storiesViewArgs.playerStyle,
                        scope = fragment.viewScope
                    )
                    viewPager.setAdapter(fragment.pagerAdapter)
                    // The pager stays invisible here; nothing in this method shows it again.
                    viewPager.setOffscreenPageLimit(1)
                    viewPager.visibility = View.INVISIBLE
                    viewPager.registerOnPageChangeCallback(fragment.onBottomSheetStateChanged)
                    viewPager.setPageTransformer(StoryPageTransformer())
                    val exitListener = StoryExitListener(
                        fragment = fragment
                    )
                    // A horizontal over-scroll on that same RecyclerView, reported after the
                    // finger lifts, goes to StoryExitListener. Any throw in this block is
                    // reported, and the player wiring below still runs.
                    val overScrollView = viewPager.getChildAt(0) as? RecyclerView
                    if (overScrollView != null) {
                        addOverScrollListener(
                            overScrollView,
                            OverScrollDirection.HORIZONTAL,
                            60,
                            OverScrollTrigger.AFTER_USER_LIFTS_FINGER,
                            exitListener
                        )
                    }
                } catch (th: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(th, null)
                }
                // A held playerHolder is reused. Otherwise a player is loaded without autoplay and
                // with MP4 data, and audio is requested only when a context exists and
                // getRingerMode returns 0.
                if ((fragment.viewModel as StoryPlayerViewModel).playerHolder == null) {
                    val storyPlayerViewModel = fragment.viewModel as StoryPlayerViewModel
                    val context = fragment.context
                    storyPlayerViewModel.loadPlayer(
                        isAutoPlay = false,
                        isAudioPlay = context != null && getRingerMode(context) == 0,
                        dataSourceType = DataSourceType.MP4
                    )
                }
                // The holder is read again after the possible load: the container attaches when a
                // holder exists and detaches otherwise. The cast expects the container built
                // above.
                val playerHolder =
                    (fragment.viewModel as StoryPlayerViewModel).playerHolder
                if (playerHolder != null) {
                    (fragment.playerContainerView as MomentsPlayerContainerView).attach(playerHolder)
                } else {
                    (fragment.playerContainerView as MomentsPlayerContainerView).detach()
                }
                // Seven blocks built from the fragment are started through launchRepeatOnStarted,
                // in this order.
                fragment.launchRepeatOnStarted(RepeatOnStartedBlockA(fragment))
                fragment.launchRepeatOnStarted(StartedStateLauncherCoroutine(fragment))
                fragment.launchRepeatOnStarted(RepeatOnStartedBlockB(fragment))

                fragment.launchRepeatOnStarted(RepeatOnStartedBlockC(fragment))
                fragment.launchRepeatOnStarted(RepeatOnStartedBlockD(fragment))

                fragment.launchRepeatOnStarted(LaunchCollectorOnStart(fragment))
                fragment.launchRepeatOnStarted(LaunchPlaybackOnStart(fragment))


                // Each addCancellable links one view-model stream to a fragment callback through
                // FunctionObserverAdapter, tied to lifecycleOwner and kept in
                // fragment.cancellables. The pairings stand as written.
                addCancellable(
                    (fragment.viewModel as StoryPlayerViewModel).playlistsFlow,
                    fragment.lifecycleOwner, fragment.cancellables, FunctionObserverAdapter(fragment.playerViewFactory))

                addCancellable(
                    (fragment.viewModel as StoryPlayerViewModel).navigationEvents,
                    fragment.lifecycleOwner,  fragment.cancellables,FunctionObserverAdapter(
                    fragment.onStoryStarted))
                addCancellable(
                    (fragment.viewModel as StoryPlayerViewModel).storyEndedEvents,
                    fragment.lifecycleOwner,  fragment.cancellables,FunctionObserverAdapter(
                    fragment.onStoryEnded))

                addCancellable(
                    (fragment.viewModel as StoryPlayerViewModel).momentsDataFlow,
                    fragment.lifecycleOwner,  fragment.cancellables,FunctionObserverAdapter(
                    fragment.onStoryError))

                addCancellable(
                    (fragment.viewModel as StoryPlayerViewModel).momentsAdsFlow,
                    fragment.lifecycleOwner, fragment.cancellables,FunctionObserverAdapter(
                    fragment.onFirstTimeSlideDismissed
                ))

                addCancellable(
                    (fragment.viewModel as StoryPlayerViewModel).storyProgress,
                    fragment.lifecycleOwner,  fragment.cancellables,FunctionObserverAdapter(
                    fragment.onStoryProgress))
                // Both launches share one try, so a throw is reported and content still starts. If
                // the first launch throws, the second is skipped.
                try {
                    fragment.launchRepeatOnStarted(LifecycleFlowCoroutine(fragment))
                    fragment.launchRepeatOnStarted(DisplayModeFlowCoroutine(fragment))
                } catch (th: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(th, null)
                }
                val blazeStoriesAdsConfigType: BlazeStoriesAdsConfigType =
                    storiesViewArgs.storiesAdsConfigType
                val storyPlayerViewModel = (fragment.viewModel as StoryPlayerViewModel)
                val autoPlay: Boolean = storiesViewArgs.autoPlay
                val startingStoryId: String? = storiesViewArgs.storyId
                val sourceId: String? = storiesViewArgs.sourceId
                // A view model that already has entry params and a selection gets media prepared
                // for that selection, with both flags true, instead of a new fetch.
                if (storyPlayerViewModel.entryParams != null && storyPlayerViewModel.selectedPlayable() != null) {
                    storyPlayerViewModel.basePrepareMediaFor(
                        storyPlayerViewModel.selectedPlayable(), true, true
                    )
                } else {
                    try {
                        // Otherwise autoPlay chooses the path: true fetches the first story from
                        // storyId and sourceId with the ads config, while false only prepares ads.
                        // A throw while launching goes to the global catcher.
                        if (autoPlay) {
                            storyPlayerViewModel.safeViewModelScopeIO(block = FetchFirstStoryCoroutine(startingStoryId,storyPlayerViewModel, sourceId, blazeStoriesAdsConfigType))
                        } else {
                            storyPlayerViewModel.safeViewModelScopeIO(block = PrepareAdsCoroutine(storyPlayerViewModel, blazeStoriesAdsConfigType))
                        }
                    } catch (e: Throwable) {
                        BlazeSDK.globalThrowableCatcher.invoke(e, null)
                    }
                }
            }
        }

    }
}
