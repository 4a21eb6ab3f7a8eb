/*
 * Calls VideoFetchLambda on the main dispatcher, suspending the caller until it completes.
 */
package videos.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@JvmSynthetic
internal suspend fun VideoPlayerViewModel.backgroundTask() {
    withContext(Dispatchers.Main) {
        VideoFetchLambda()
    }
}
