package app.stories.player

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope

// Runs the resume-current-page block once the owner is at least STARTED.
class WhenStartedBlock(
    private val owner: StoriesPlayerView,
) : suspend () -> Unit {

    /**
     * Suspends until the owner reaches STARTED, so the resumed page never plays while the view is
     * stopped.
     */
    override suspend fun invoke() {
        val block: suspend CoroutineScope.() -> Unit = { owner.resumeCurrentPage() }
        owner.runWhenAtLeast(Lifecycle.State.STARTED, block)
    }
}
