/*
 * Decides when locally stored story page statuses and viewed moments should be posted. Once their
 * combined count reaches a threshold, it reads both tables and hands them to
 * ActivitySyncRepository.syncStatuses. The DAO references and batch sizes are read once, when the
 * object is first used, so later configuration changes do not move the threshold.
 */
package app.sync

import app.config2.AppConfigRepository

import com.ixsafen.blazesdk.database.BlazeDatabase

internal object ActivitySyncHelper {

    private val storyPageDao = BlazeDatabase.instance()?.storyPageDao
    private val momentsViewedDao = BlazeDatabase.instance()?.momentsViewedDao

    private val syncRepository = ActivitySyncRepository
    /**
     * Falls back to 10 when there is no configuration or the value is not an integer.
     */
    private val storyBatchSize: Int = AppConfigRepository.appConfiguration?.imageConfig?.storyBatchSize?.toIntOrNull() ?: 10
    private val momentBatchSize: Int = AppConfigRepository.appConfiguration?.imageConfig?.momentBatchSize?.toIntOrNull() ?: 20

    /**
     * Example: 4 statuses plus 7 viewed moments make 11, which meets the default 10, so both lists
     * are sent. Passing 0 sends whenever anything is stored.
     */
    suspend fun postUserActivity(sendOnEnd: Int = storyBatchSize) {
        val storyPageStatusesCount = storyPageDao?.count() ?: 0
        val momentsViewedCount = momentsViewedDao?.count() ?: 0

        // Nothing stored locally, so there is nothing to send
        if (storyPageStatusesCount + momentsViewedCount <= 0) {
            return
        }

        if (storyPageStatusesCount + momentsViewedCount >= sendOnEnd) {
            val storyPageStatuses = if (storyPageStatusesCount > 0) {
                storyPageDao?.getStatuses() ?: emptyList()
            } else {
                emptyList()
            }
            val momentsViewed = if (momentsViewedCount > 0) {
                momentsViewedDao?.getViewed() ?: emptyList()
            } else {
                emptyList()
            }
            syncRepository.syncStatuses(storyPageStatuses, momentsViewed)
        }
    }

}
