package app.blaze.ui

import android.view.View
import content.show.PlayableItem

internal class UpdateVideosListHandler(private val fragment: PlayerFragment) {

    suspend operator fun invoke(records: List<PlayableItem>) {
        // An empty list is ignored, so the adapter keeps its previous records rather than being
        // cleared.
        if (records.isEmpty()) {
            return
        }

        val holder = fragment.videosAdapter
        holder?.submitList(records)

        // The start index and first like state apply only once; later lists keep the user's
        // current page.
        if (fragment.initialListShown) {
            return
        }

        val binding = fragment.binding
        // Setting the page without smooth scroll before showing the pager avoids a visible jump
        // from page zero.
        // The player starts at the video it was opened on, else at the first.
        val startIndex = records.indexOfFirst { it.itemId == fragment.viewModel.currentVideoId }.coerceAtLeast(0)
        binding.blazeVideosViewPager.setCurrentItem(startIndex, false)
        binding.blazeVideosViewPager.setVisibility(View.VISIBLE)
        fragment.videosAdapter?.updateLikeState(
            !fragment.viewModel.isMuted.value,
            binding.blazeVideosViewPager.currentItem,
        )

        // Set last so a failure above leaves the initial setup to run again on the next list.
        fragment.initialListShown = true
    }
}
