/*
 * Applies each progress pair to the page the view pager is showing: progress, mute state and
 * captions. It does nothing while the owner is not the current page.
 */
package app.stories.player

import app.stories.player2.StoryPlayerViewModel
import kotlinx.coroutines.flow.FlowCollector

class PageChangeCollector(private val owner: StoriesPlayerView) : FlowCollector<Pair<Long, Long>> {
    override suspend fun emit(value: Pair<Long, Long>) {
        val currentTime = value.component1()
        val duration = value.component2()
        val binding = owner.binding
        // Despite its name, isCurrentPage holds the negation, so the early return fires when the
        // owner is not the current page.
        val isCurrentPage = !owner.isCurrentPage()
        if (isCurrentPage) {
            return
        }
        // Each of the three blocks reads pagerAdapter again and skips its own update when that
        // value is null.
        val pagerAdapter = owner.pagerAdapter
        if (pagerAdapter != null) {
            val currentItem = binding.viewPager.currentItem
            // For example, the pair (3000, 15000) updates the current item's progress to 3000 of
            // 15000.
            pagerAdapter.updateProgress(currentItem, currentTime, duration)
        }
        val pagerAdapter2 = owner.pagerAdapter
        if (pagerAdapter2 != null) {
            val currentItem2 = binding.viewPager.currentItem
            // The pages show the player's sound state (the adapter's setAutoplay sets each page's mute).
            val isMuted = (owner.viewModel as StoryPlayerViewModel).isMuted.value
            pagerAdapter2.setAutoplay(isMuted, currentItem2)
        }
        val pagerAdapter3 = owner.pagerAdapter
        if (pagerAdapter3 != null) {
            val currentItem3 = binding.viewPager.currentItem
            // Captions are chosen from currentTime alone; the duration is not passed on.
            pagerAdapter3.updateCaptions(currentItem3, currentTime)
        }
    }
}
