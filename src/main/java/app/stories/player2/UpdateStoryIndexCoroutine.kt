/*
 * Records a played story page as its story's last played page, both on the story object and
 * through the player's repository.
 */
package app.stories.player2

import content.show.PlayableItem
import content.show.Playable

internal class UpdateStoryIndexCoroutine(
    private val storyEvent: PlayableItem,
    private val player: StoryPlayerViewModel
) {
    suspend operator fun invoke() {
        val itemType = storyEvent.itemType
        if(itemType is Playable.PlayableStoryPage) {
            val topStory = itemType.story
            val page = itemType.page
            // indexOf gives -1 when the page is not in the story's pages list.
            topStory.lastPlayedPageIndex = topStory.pages.indexOf(page)
            val pageId = page.id

            player.repository.updateLastPlayedPage(
                topStory,
                pageId,
                false,
                player.getSelectedPlaylistIndex(),
                player.getPlaylistKey()
            )
        }
    }
}
