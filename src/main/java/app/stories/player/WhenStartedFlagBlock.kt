package app.stories.player

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope

// Same as WhenStartedBlock, but forwards the flag to the resumed block.
class WhenStartedFlagBlock(
    private val owner: StoriesPlayerView,
    private val enabled: Boolean,
) : suspend () -> Unit {

    /**
     * The flag is captured at construction, so later changes to it do not reach the resumed block.
     */
    override suspend fun invoke() {
        val block: suspend CoroutineScope.() -> Unit = { owner.resumeCurrentPageAutoplay(enabled) }
        owner.runWhenAtLeast(Lifecycle.State.STARTED, block)
    }
}
