/*
 * Sends each key-to-date map from the repository to ExpiryCheckLambda, and drops an unfinished
 * check when a newer map arrives.
 */
package app.state2

import app.video.datasource.VideoRepository
import kotlinx.coroutines.flow.collectLatest
import java.util.Date

internal suspend fun ScreenState.loadData() {
    @Suppress("UNCHECKED_CAST")
    VideoRepository.dataFlow.collectLatest(ExpiryCheckLambda(this, null) as suspend (HashMap<String, Date>) -> Unit)
}
