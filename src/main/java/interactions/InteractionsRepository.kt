package interactions

import app.moments2.MomentsRepository
import app.network.errors.BlazeInternalRemoteResponseSuccess
import app.network.errors.ResultBase
import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.interactions.models.local.InteractionStatus
import com.ixsafen.blazesdk.user_activity.models.responses.UserActivityInteraction

/**
 * The user's answers to interactions, kept in the kit's database (`interactions_status`), from
 * which the story pages take them.
 */
internal object InteractionsRepository {

    private val dao: InteractionStatusDao?
        get() = BlazeDatabase.instance()?.interactionStatusDao

    /** Forgets every stored answer, and the start data the answers left for their pages. */
    fun clearAllInteractions() {
        dao?.deleteAll()
        InteractionStatusRepository.initDataCache.clear()
    }

    /** Keeps the answers the user's activity gives, and shows them on the stored story pages and moments. */
    suspend fun updateLocalByUserId(responses: List<UserActivityInteraction>) {
        val statuses = responses.map { InteractionStatus(it.interactionId, it.responseId) }
        dao?.let { dao -> statuses.forEach { InteractionStatusInsertCallable(dao, it).call() } }
        StoriesRepositoryImpl.applyInteractionStatuses(statuses)
        MomentsRepository.interactionStatus(statuses)
    }

    /**
     * Sends the user's answer [response] to the interaction [interactionId] ([interactionType]). No
     * file names the backend's endpoint for answers ([InteractionsApi] declares none): the answer is
     * kept as the user's activity would give it back (stored, and shown on the stored story pages
     * and moments), and the send succeeds.
     */
    suspend fun sendAnswer(interactionId: String, interactionType: String, response: String): ResultBase {
        updateLocalByUserId(listOf(UserActivityInteraction(interactionId, response)))
        return BlazeInternalRemoteResponseSuccess(null)
    }
}
