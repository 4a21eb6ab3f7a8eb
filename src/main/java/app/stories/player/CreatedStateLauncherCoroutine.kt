package app.stories.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.navigation2.ScrollDirection
import app.navigation2.scrollInDirection
import app.player.NavigationDirection
import app.player.PlayerState
import app.stories.player2.StoryPlayerViewModel
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The stories player view's setup once it is created: its pager shows the view model's stories
 * (one [StoriesPlayerAdapter] page a story), opened at the entry story; each page the view model
 * prepares is settled on its page; a move past a story's first or last page turns the pager, past
 * the last story it closes the player.
 */
internal class CreatedStateLauncherCoroutine(private val view: StoriesPlayerView) {

    suspend fun run() {
        val viewModel = view.viewModel as StoryPlayerViewModel
        val pager = view.binding.viewPager
        val adapter = StoriesPlayerAdapter(view, view.args.style, view.lifecycleScope)
        view.pagerAdapter = adapter
        pager.adapter = adapter
        pager.offscreenPageLimit = 1
        pager.registerOnPageChangeCallback(view.pageCallback)
        viewModel.navigationEvents.observe(view) { (isLast, direction) ->
            when (direction) {
                NavigationDirection.NEXT -> if (isLast) {
                    view.closeStories(EventExitTrigger.STORIES_COMPLETED)
                } else {
                    scrollInDirection(pager, ScrollDirection.FORWARD)
                }
                NavigationDirection.PREV -> scrollInDirection(pager, ScrollDirection.BACKWARD)
            }
        }
        view.lifecycleScope.launch {
            viewModel.playerState.collect { state ->
                if (state is PlayerState.ReadyToPrepareUIFor) view.onPageSettled(state.playable)
            }
        }
        // The current page's progress and sound state, while the player shows.
        view.lifecycleScope.launch { view.repeatOnLifecycle(Lifecycle.State.STARTED) { ItemsCollector(view).start() } }
        // The current page's playback state: spinner, errors, and the move on at an item's end.
        view.lifecycleScope.launch { RepeatOnStartedBlockD(view).start() }
        // The overlay that blocks the player's taps while the view model says so.
        view.lifecycleScope.launch { LaunchCollectorOnStart(view)() }
        // A page's share text opens the share sheet.
        view.lifecycleScope.launch { viewModel.shareEvent.receiveAsFlow().collect { view.invokeShareChooser(it) } }
        viewModel.loadStories(view.args.adsConfigType)
        // The stories reach the pager while the player is started (PlaylistLambda).
        LaunchPlaybackOnStart(view)()
    }
}
