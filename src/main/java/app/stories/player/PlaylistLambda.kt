package app.stories.player

import app.stories.player2.StoryPlayerViewModel
import content.show.BlazePlaylist

/**
 * The view model's stories reach the player's pager: the first list opens at the entry story,
 * later ones keep the user's page; an empty list is skipped.
 */
class PlaylistLambda(
    private val owner: StoriesPlayerView
) : suspend (List<BlazePlaylist>) -> Unit {
    override suspend fun invoke(playlists: List<BlazePlaylist>) {
        if (playlists.isEmpty()) return
        val viewModel = owner.viewModel as StoryPlayerViewModel
        val pager = owner.binding.viewPager
        owner.pagerAdapter?.submitList(playlists) {
            if (viewModel.selectedPlaylistId == null) {
                val index = viewModel.getStoryEntryPointIndex()
                pager.setCurrentItem(index, false)
                owner.navigateToPage(index, owner.exitTrigger)
            }
        }
    }
}
