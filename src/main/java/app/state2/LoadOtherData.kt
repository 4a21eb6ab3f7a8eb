/*
 * Updates the selected index from each map of video indexes that the repository emits.
 */
package app.state2

import app.video.datasource.VideoRepository
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ScreenState.loadOtherData() {
    VideoRepository.videoIndexes.collectLatest(
        { updateSelectedIndex(it) }
    )
}
