package app.moments

import android.view.View
import app.moments.analytics.MomentsPlayerViewModel
import content.show.PlayableItem

/**
 * Submits a non-empty page of items to the pager adapter and shows the pager the first time.
 */
internal class ViewPagerItemsCollector(
    private val fragment: MomentsFragment,
) {
    suspend fun emit(page: List<PlayableItem>) {
        // Empty pages are ignored, so the adapter keeps its previous list.
        if (page.isEmpty()) {
            return
        }

        fragment.pagerAdapter?.submitList(page)

        // The pager jumps to the view model's current index only once, without animation; later
        // pages keep the user's position.
        if (!fragment.viewPagerVisible) {
            val binding = fragment.binding
            binding.viewPager.setCurrentItem((fragment.viewModel as MomentsPlayerViewModel).currentIndex, false)
            binding.viewPager.visibility = View.VISIBLE
            fragment.viewPagerVisible = true
        }
    }
}
