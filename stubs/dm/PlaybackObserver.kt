// dm.PlaybackObserver: the stories kit's watch of an ad page's video (inner layer, not in the
// tree): while the page is the shown one of its story (storyIndex) and an ad, the player's end
// of playback is reported to the host as the ad page's completion.
package dm

import analytics.AdRepository
import com.torsano.domain.entities.UserActivity
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.StorytellerPlayer

class PlaybackObserver(
    private val adRepository: AdRepository,
    private val player: StorytellerPlayer,
    private val story: Story,
    private val storyIndex: Int,
    private val page: Page,
    private val scope: CoroutineScope,
) {
    fun start() {
        if (!page.isAd) return
        player.playbackState
            .filter { it == androidx.media3.common.Player.STATE_ENDED }
            .onEach {
                StoryTrackerImpl().track(
                    UserActivity(
                        type = UserActivity.EventType.AD_PAGE_COMPLETE,
                        storyId = story.id,
                        storyIndex = storyIndex,
                        storyTitle = story.title,
                        pageId = page.id,
                        pageType = page.type.label,
                    )
                )
            }
            .launchIn(scope)
    }
}
