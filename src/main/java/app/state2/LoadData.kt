package app.state2

import app.video.datasource.VideoRepository
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ScreenState.loadData() {
    // collectLatest cancels the previous expiry check when newer data arrives.
    VideoRepository.dataFlow.collectLatest(ExpiryCheckLambda(this))
}
