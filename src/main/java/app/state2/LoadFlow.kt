/*
 * Runs StateUpdateLambda for each video update that passes this state's filter, and cancels the
 * previous run when a newer update arrives.
 */
package app.state2

import app.video.datasource.VideoRepository
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ScreenState.loadFlow() {
    StateFilteringFlow(VideoRepository.videoUpdates, this).collectLatest {
        StateUpdateLambda(this, null).invokeSuspend(Unit)
    }
}
