/*
 * Passes each app lifecycle state to a ControllerTask, suspending for as long as collection runs.
 */
package videos.player

import app.session.AppLifecycleObserver

internal class StartCollectionAction(
    private val controller: VideoPlayerViewModel,
) {
    suspend operator fun invoke() {
        AppLifecycleObserver.lifecycleState.collect(
            ControllerTask(controller)
        )
    }
}
