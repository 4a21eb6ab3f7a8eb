package videos.player

import app.session.AppLifecycleState
import kotlinx.coroutines.flow.FlowCollector

/**
 * What the player does as the app goes away from the foreground and comes back
 * ([StartCollectionAction] collects [app.session.AppLifecycleObserver.lifecycleState] into it):
 * leaving pauses the running video and keeps in [VideoPlayerViewModel.pendingResume] whether it
 * was playing; coming back resumes it only then, so a video the viewer paused stays paused.
 */
internal class ControllerTask(
    private val controller: VideoPlayerViewModel,
) : FlowCollector<AppLifecycleState?> {
    override suspend fun emit(value: AppLifecycleState?) {
        when (value) {
            AppLifecycleState.APP_PAUSE -> {
                controller.pendingResume.set(!controller.isPlaybackPaused)
                controller.forcePausePlayer()
            }
            AppLifecycleState.APP_RESUME -> {
                if (controller.pendingResume.getAndSet(false)) controller.forceResumePlayer()
            }
            null -> Unit
        }
    }
}
