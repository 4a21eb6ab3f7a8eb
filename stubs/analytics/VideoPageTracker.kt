// analytics.VideoPageTracker: the stories kit's analytics of a page's video playback (inner
// layer, not in the tree). Analytics are not rebuilt: a plain stand-in that tracks nothing.
package analytics

import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import kotlinx.coroutines.CoroutineScope
import ui.StorytellerPlayer

class VideoPageTracker(
    @Suppress("UNUSED_PARAMETER") adRepository: AdRepository,
    @Suppress("UNUSED_PARAMETER") player: StorytellerPlayer,
    @Suppress("UNUSED_PARAMETER") story: Story,
    @Suppress("UNUSED_PARAMETER") storyIndex: Int,
    @Suppress("UNUSED_PARAMETER") page: Page,
    @Suppress("UNUSED_PARAMETER") scope: CoroutineScope,
) {
    fun start() = Unit
}
