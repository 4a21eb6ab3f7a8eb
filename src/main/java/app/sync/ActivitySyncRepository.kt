/*
 * Keeps local user activity and the server in step. syncUserActivity pulls viewed pages, viewed
 * and liked moments and interactions into the local repositories. syncStatuses pushes local views
 * and marks them synced after a successful post. runSync does a final post and then wipes local
 * activity. Network calls go through safeApiCall on the IO dispatcher, and failures are passed to
 * BlazeSDK.globalThrowableCatcher rather than thrown.
 */
package app.sync

import app.config2.AppConfigRepository
import app.network.errors.BlazeInternalRemoteResponseSuccess
import app.network.errors.ResultBase
import app.network.errors.UserActivityDataFailure

import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.features.moments.models.local.MomentLikedStatus
import com.ixsafen.blazesdk.features.moments.models.local.MomentViewed
import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.user_activity.models.requests.UserActivityRequest
import com.ixsafen.blazesdk.user_activity.models.responses.UserActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import interactions.InteractionsRepository
import network.safeApiCall

import app.moments2.MomentsRepository

internal object ActivitySyncRepository {

    /**
     * These are resolved lazily on first use, not when the object is initialized.
     */
    private val storiesRepository by lazy { StoriesRepositoryImpl }
    private val momentsRepository by lazy { MomentsRepository }
    private val interactionsRepository by lazy { InteractionsRepository }

    fun clearLocalData() {
        this.storiesRepository.clearAllStoryPageStatuses()
        this.momentsRepository.clearAllMomentsLiked()
        this.momentsRepository.clearAllMomentsViewed()
        this.interactionsRepository.clearAllInteractions()
    }

    suspend fun syncUserActivity() {
        val result = withContext(Dispatchers.IO) {
            safeApiCall(true) {
                FetchUserActivityTask()()
            }
        }
        // Any non-success result leaves local data untouched.
        if (result is BlazeInternalRemoteResponseSuccess) {
            val userActivity = result.value as UserActivity
            this.storiesRepository.setStoryStatuses(userActivity.viewedStoryPages)
            this.momentsRepository.setMomentsViewed(userActivity.viewedMoments)
            // An exception here stops the remaining liked moments, but the interaction responses
            // below are still applied.
            try {
                userActivity.likedMoments.forEach {
                    val momentLiked = MomentLikedStatus(it, true)
                    val rowId = BlazeDatabase.instance()?.momentsLikedDao?.insert(momentLiked)
                    // A -1 row id from insert is taken to mean a row for this moment already
                    // exists, so its liked flag is updated instead.
                    if (rowId == -1L) {
                        BlazeDatabase.instance()?.momentsLikedDao?.update(momentLiked.momentId, momentLiked.isLiked)
                    }
                    this.momentsRepository.setMomentLiked(null, momentLiked.momentId, momentLiked.isLiked, updateOnly = false)
                }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(e, null)
            }
            this.interactionsRepository.updateLocalByUserId(userActivity.interactionResponses)
        }
    }

    suspend fun syncStatuses(storyPageStatuses: List<StoryPageStatus>, momentsViewed: List<MomentViewed>) {
        // Only the ids are sent. Either list may be empty, and the request is still posted.
        val storyPageIds = storyPageStatuses.map { it.pageId }
        val momentsIds = momentsViewed.map { it.momentId }
        val userActivityRequest = UserActivityRequest(viewedMoments = momentsIds, viewedPages = storyPageIds)

        val result = withContext(Dispatchers.IO) {
            safeApiCall(true) {
                PostUserActivityTask(userActivityRequest)()
            }
        }

        if (result is BlazeInternalRemoteResponseSuccess) {
            try {
                // Statuses are flagged in memory before being written back. If this write throws,
                // the method returns and the viewed moments stay unflagged.
                storyPageStatuses.forEach { it.isSynced = true }
                BlazeDatabase.instance()?.storyPageDao?.updateStatuses(storyPageStatuses)
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(e, null)
                return
            }

            try {
                momentsViewed.forEach { it.isSynced = true }
                BlazeDatabase.instance()?.momentsViewedDao?.updateViewed(momentsViewed)
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(e, null)
            }
        }
    }

    /**
     * The post uses a threshold of 0, so any stored row is sent regardless of batch size. Local
     * data is cleared afterwards whether or not sync is enabled. A success result is returned
     * unless something throws.
     */
    suspend fun runSync(): ResultBase {
        return try {
            val isEnabled = AppConfigRepository.appConfiguration?.imageConfig?.syncEnabled ?: false
            if (isEnabled) {
                ActivitySyncHelper.postUserActivity(0)
            }
            this.clearLocalData()
            BlazeInternalRemoteResponseSuccess(Unit)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
            UserActivityDataFailure()
        }
    }

}
