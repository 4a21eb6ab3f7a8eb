/*
 * Fetches stories, moments and videos, then flushes pending work and reads BlazeSDK.userActivity,
 * one step after another.
 */
package app.result3

import app.moments2.MomentsRepository
import app.pending.PendingWork
import app.video.datasource.VideoRepository
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.shared.BlazeSDK

internal suspend fun PostInitTasks() {
    StoriesRepositoryImpl.fetchStories()
    MomentsRepository.fetchMoments()
    VideoRepository.refreshVideos()
    PendingWork.flush()
    BlazeSDK.userActivity
}
