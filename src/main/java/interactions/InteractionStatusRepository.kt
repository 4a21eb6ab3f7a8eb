package interactions

import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.interactions.models.local.InteractionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * The interactions' repository. [initDataCache] keeps, per interaction id, the start data that the
 * page's last answer left ([InteractionResponseParser] writes it), so that a page shown again starts
 * from it ([HtmlInteractionView.loadHtml]).
 */
class InteractionStatusRepository {
    private val dao: InteractionStatusDao?
        get() = BlazeDatabase.instance()?.interactionStatusDao

    /** The user's stored answer to [interactionId] (the kit's `interactions_status` table), or null. */
    suspend fun getInteraction(interactionId: String?): InteractionStatus? = withContext(Dispatchers.IO) {
        val dao = dao ?: return@withContext null
        dao.db.query("SELECT interacted_value FROM interactions_status WHERE interaction_id == ?", arrayOf(interactionId ?: ""))
            .use { if (it.moveToFirst() && !it.isNull(0)) InteractionStatus(interactionId, it.getString(0)) else null }
    }

    /** The stored answers to [interactionIds], in their order; ids with no answer are left out. */
    suspend fun getInteractions(interactionIds: List<String>?): List<InteractionStatus> {
        val statuses = ArrayList<InteractionStatus>()
        for (id in interactionIds.orEmpty()) {
            getInteraction(id)?.let { statuses.add(it) }
        }
        return statuses
    }

    /** Keeps the user's answer [value] to [interactionId], and the start data it leaves for the page's next showing. */
    suspend fun saveInteraction(interactionId: String?, value: String?, initData: String?) {
        withContext(Dispatchers.IO) {
            dao?.let { InteractionStatusInsertCallable(it, InteractionStatus(interactionId, value)).call() }
        }
        if (interactionId != null && initData != null) initDataCache[interactionId] = initData
    }

    companion object {
        @JvmField
        val initDataCache: MutableMap<String, String> = ConcurrentHashMap()
    }
}
