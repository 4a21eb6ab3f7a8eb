// usecase.SaveUserActivityStatusUseCase: copies the user's activity from the stories kit's backend
// into its local status stores (inner layer, not in the tree).
package usecase

import logging.LoggingService

class SaveUserActivityStatusUseCase(
    private val repository: ActivityStatusRepository,
    private val activityStatusStore: StatusStore,
    private val loggingService: LoggingService,
    private val interactionStatusStore: StatusStore,
) {
    suspend operator fun invoke() {
        try {
            val activity = repository.fetchUnsynced() ?: return
            activityStatusStore.addAll(activity.readPages.orEmpty())
            interactionStatusStore.addAll(activity.pollAnswers.orEmpty() + activity.clipLikes.orEmpty())
        } catch (e: Exception) {
            loggingService.error("User activity not synced", e, "Storyteller")
        }
    }
}
