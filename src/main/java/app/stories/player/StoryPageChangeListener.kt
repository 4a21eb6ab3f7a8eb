/*
 * Syncs the view model and pager with ViewPager2 scroll events: dragging pauses playback and sets
 * the exit trigger, settling blocks input, and idle restores input and then runs a deferred
 * navigation or resumes play. savedIndex only ever grows, and a page selection navigates at once
 * if the pager is ready, else waits for idle.
 */
package app.stories.player

import androidx.viewpager2.widget.ViewPager2
import app.navigation2.isPagerReady
import app.stories.player2.DragState
import app.stories.player2.StoryPlayerViewModel
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import kotlin.math.max

class StoryPageChangeListener(
    private val owner: StoriesPlayerView
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            // SCROLL_STATE_IDLE
            0 -> {
                val vm = owner.viewModel as StoryPlayerViewModel
                vm.loadState = DragState.IDLE
                owner.binding.viewPager.isUserInputEnabled = true
                val callback = owner.pendingScrollCallback
                if (callback != null) {
                    callback.invoke()
                    // Returning here skips the onForcedPlay below.
                    return
                }
                // The drag's pause ends: the page plays on (no event, as the drag's pause sent none).
                (owner.viewModel as StoryPlayerViewModel).onForcedPlay(false)
            }
            // SCROLL_STATE_DRAGGING
            1 -> {
                val vm = owner.viewModel as StoryPlayerViewModel
                vm.loadState = DragState.DRAGGING_VIEW_PAGER
                vm.onForcedPause(false)
                // A fake drag is a programmatic scroll, so it is recorded as SKIP; a real finger
                // drag counts as SWIPE.
                owner.exitTrigger = if (owner.binding.viewPager.isFakeDragging) {
                    EventExitTrigger.SKIP
                } else {
                    EventExitTrigger.SWIPE
                }
            }
            // SCROLL_STATE_SETTLING
            2 -> {
                // Input returns only at idle, blocking touches mid-settle.
                owner.binding.viewPager.isUserInputEnabled = false
            }
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // Example: while page 2 is shifted by 40 px, position + 1 = 3, so savedIndex becomes at
        // least 3 even before page 3 is selected.
        if (positionOffsetPixels > 0) {
            val vm = owner.viewModel as StoryPlayerViewModel
            // Use max to ensure savedIndex doesn't go backwards
            vm.savedIndex = max(vm.savedIndex, position + 1)
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val vm = owner.viewModel as StoryPlayerViewModel
        vm.savedIndex = max(vm.savedIndex, position)

        val binding = owner.binding
        val pager = binding.viewPager
        if (isPagerReady(pager)) {
            owner.navigateToPage(position, owner.exitTrigger)
        } else {
            // Deferred until the pager returns to idle
            owner.pendingScrollCallback = { owner.navigateToPage(position, owner.exitTrigger) }
        }
    }
}
