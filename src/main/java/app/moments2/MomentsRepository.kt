package app.moments2

import app.network.errors.BlazeInternalRemoteResponseSuccess
import app.network.errors.ResultBase
import app.network.errors.UnknownErrorRemote
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.features.moments.models.local.MomentLikedStatus
import com.ixsafen.blazesdk.features.moments.models.local.MomentViewed
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.interactions.models.local.InteractionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import moments.widgets.MomentsInfo
import network.safeApiCall
import sdk.BlazeSdkHolder
import java.util.concurrent.ConcurrentHashMap

/**
 * The kit's moments: fetched for a data source through the kit's API and kept per entry (the
 * widget or player that asked for them), with the user's likes and viewed moments.
 * [moments] tells the players each entry's moments whenever a fetch stores them.
 */
internal object MomentsRepository : MomentsDataSource {

    private val gson = Gson()
    private val viewedIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val likes = ConcurrentHashMap<String, Boolean>()

    /** The source, ordering and broadcaster each entry's moments were last fetched with. */
    val momentsInfoById: MutableMap<String, MomentsInfo> = ConcurrentHashMap()

    private val mutableMoments = MutableStateFlow<Map<String, List<MomentModel>>>(emptyMap())
    val moments: StateFlow<Map<String, List<MomentModel>>> = mutableMoments

    /**
     * Fetches the moments of [dataSourceType] and stores them under [entryId], unread ones first
     * when [shouldOrderWidgetByReadStatus]; the result holds the entry's moments.
     */
    override suspend fun getMoments(
        dataSourceType: BlazeDataSourceType,
        entryId: String,
        broadcasterId: String,
        isRefresh: Boolean,
        shouldOrderWidgetByReadStatus: Boolean,
    ): ResultBase {
        if (BlazeSdkHolder.blazeApi == null) return UnknownErrorRemote(message = "the moments API is not set")
        val result = safeApiCall(true) {
            when (dataSourceType) {
                is BlazeDataSourceType.Ids -> FetchIdsMomentsCoroutine(dataSourceType)()
                is BlazeDataSourceType.Labels -> FetchLabelsMomentsCoroutine(dataSourceType)()
            }!!
        }
        if (result !is BlazeInternalRemoteResponseSuccess) return result
        val fetched = try {
            parseMoments(result.value as JsonElement)
        } catch (e: Exception) {
            return UnknownErrorRemote(message = e.message, cause = e)
        }
        momentsInfoById[entryId] = MomentsInfo(dataSourceType, shouldOrderWidgetByReadStatus, broadcasterId)
        store(entryId, fetched, shouldOrderWidgetByReadStatus)
        return BlazeInternalRemoteResponseSuccess(getMoments(entryId))
    }

    /** The moments stored for [entryId], in their order; empty when none were fetched. */
    fun getMoments(entryId: String): List<MomentModel> = mutableMoments.value[entryId].orEmpty()

    /** Fetches every known entry's moments again; the last failure, else the last success, is the result. */
    suspend fun fetchMoments(): ResultBase {
        var failure: ResultBase? = null
        var last: ResultBase = BlazeInternalRemoteResponseSuccess(emptyList<MomentModel>())
        for ((entryId, info) in momentsInfoById.entries.toList()) {
            last = getMoments(info.dataSource, entryId, info.broadcasterId, true, info.shouldOrderWidgetByReadStatus)
            if (last !is BlazeInternalRemoteResponseSuccess) failure = last
        }
        return failure ?: last
    }

    /**
     * Sets the user's like of [momentId] on the stored copies ([entryId]'s, else every entry's);
     * unless [updateOnly], the like is also kept for the copies later fetches store.
     */
    fun setMomentLiked(entryId: String?, momentId: String, isLiked: Boolean, updateOnly: Boolean = true) {
        if (!updateOnly) likes[momentId] = isLiked
        val entries = if (entryId != null) listOf(getMoments(entryId)) else mutableMoments.value.values
        entries.forEach { list -> list.filter { it.id == momentId }.forEach { it.isLiked = isLiked } }
    }

    /** Fetches [entryId]'s moments again when none are stored and its source is known. */
    suspend fun prepareMoments(entryId: String?): ResultBase? {
        val info = entryId?.let { momentsInfoById[it] } ?: return null
        if (getMoments(entryId).isNotEmpty()) return null
        return getMoments(info.dataSource, entryId, info.broadcasterId, false, info.shouldOrderWidgetByReadStatus)
    }

    /**
     * The user's like of [momentId]: kept in the kit's database (`moments_liked`), then set on the
     * stored copies ([entryId]'s, else every entry's) and on those later fetches store.
     */
    suspend fun flagged(momentId: String, entryId: String?, isLiked: Boolean) {
        withContext(Dispatchers.IO) {
            val dao = BlazeDatabase.instance()?.momentsLikedDao
            // An insert that adds no row (the moment has one) updates that row instead.
            if (dao?.insert(MomentLikedStatus(momentId, isLiked)) == -1L) dao.update(momentId, isLiked)
        }
        setMomentLiked(entryId, momentId, isLiked, updateOnly = false)
    }

    /**
     * The moments [momentIds] were viewed: each is kept in the kit's database (`moments_viewed`)
     * until the activity sync sends it, and is read from now on.
     */
    suspend fun suspendIteration(momentIds: List<String>?) {
        for (momentId in momentIds.orEmpty()) {
            withContext(Dispatchers.IO) { BlazeDatabase.instance()?.momentsViewedDao?.insert(MomentViewed(momentId, false)) }
            setMomentViewed(momentId)
        }
    }

    /** Gives each stored moment the user's answer to its interaction. */
    suspend fun interactionStatus(statuses: List<InteractionStatus>?) {
        for (status in statuses.orEmpty()) {
            val id = status.interactionId ?: continue
            mutableMoments.value = mutableMoments.value.mapValues { (_, list) ->
                list.map { moment ->
                    val interaction = moment.interaction
                    if (interaction?.id != id) moment
                    else moment.copy(interaction = interaction.copy(userAnswer = status.interactionValue))
                        .also { it.isSelected = moment.isSelected }
                }
            }
        }
    }

    /** Marks the moment [momentId] as viewed (read) on every stored copy. */
    fun setMomentViewed(momentId: String) {
        viewedIds.add(momentId)
        applyViewed()
    }

    /** The moments the user has viewed, as the user's activity gives them, replace the local ones. */
    fun setMomentsViewed(momentIds: List<String>) {
        viewedIds.clear()
        viewedIds.addAll(momentIds)
        applyViewed()
    }

    fun clearAllMomentsLiked() {
        likes.clear()
    }

    /** Forgets which moments were viewed: every stored moment is unread again. */
    fun clearAllMomentsViewed() {
        viewedIds.clear()
        applyViewed()
    }

    private fun applyViewed() {
        mutableMoments.value.values.forEach { list -> list.forEach { it.isRead = it.id in viewedIds } }
    }

    private fun parseMoments(body: JsonElement): List<MomentModel> {
        val result = if (body.isJsonArray) body.asJsonArray else body.asJsonObject.getAsJsonArray("result")
        return result?.map { gson.fromJson(it, MomentModel::class.java) }.orEmpty().mapIndexed { index, moment ->
            moment.serverIndex = index
            moment
        }
    }

    /** A moment is read when it was viewed; read moments go last when [byReadStatus]. */
    private fun store(entryId: String, list: List<MomentModel>, byReadStatus: Boolean) {
        list.forEach { moment ->
            moment.isRead = moment.id in viewedIds
            likes[moment.id]?.let { moment.isLiked = it }
        }
        val ordered = if (byReadStatus) list.sortedWith(compareBy<MomentModel> { it.isRead }.thenBy { it.serverIndex }) else list
        mutableMoments.value = mutableMoments.value + (entryId to ordered)
    }
}
