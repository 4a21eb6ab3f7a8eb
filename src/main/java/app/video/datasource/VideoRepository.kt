package app.video.datasource

import app.network.errors.BlazeInternalRemoteResponseSuccess
import app.network.errors.ResultBase
import app.network.errors.UnknownErrorRemote
import app.videos.VideosInfo
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import network.safeApiCall
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * The kit's videos: fetched for a data source through the kit's API and kept per entry (the
 * widget or player that asked for them) in their server order. [videosInfoByEntryId] holds what
 * each entry was fetched with, so [refreshVideos] can fetch them again; [videoUpdates] tells
 * which entry's videos changed, [videoIndexes] the video each player is at.
 */
internal object VideoRepository : VideoSource {

    private val gson = Gson()

    /** The videos stored per entry; lists are sorted in place by their readers. */
    val cachedVideos: MutableMap<String, MutableList<VideoModel>> = ConcurrentHashMap()

    /** The source, ordering and broadcaster each entry's videos were last fetched with. */
    val videosInfoByEntryId: MutableMap<String, VideosInfo> = ConcurrentHashMap()

    val videoUpdates = MutableSharedFlow<String>(extraBufferCapacity = 16)

    /** Each entry's earliest assets' expiry date among its stored videos (none: no entry). */
    val dataFlow = MutableStateFlow(HashMap<String, Date>())

    private val mutableVideoIndexes = MutableStateFlow(HashMap<String, Int>())
    val videoIndexes: StateFlow<HashMap<String, Int>> = mutableVideoIndexes

    /** The videos stored for [key]; empty when none were fetched. */
    @JvmStatic
    fun getCachedVideos(key: String): List<VideoModel> = cachedVideos[key]?.toList().orEmpty()

    override suspend fun getVideos(
        type: BlazeDataSourceType,
        entryId: String,
        broadcasterId: String?,
        forceRefresh: Boolean,
        shouldOrderWidgetByReadStatus: Boolean
    ): ResultBase = getVideos(type, entryId, broadcasterId, forceRefresh, shouldOrderWidgetByReadStatus, false)

    /**
     * Fetches the videos of [type] and stores them under [entryId]; without [forceRefresh] the
     * stored ones are returned when there are any. Unread videos go first when
     * [shouldOrderWidgetByReadStatus]. A preparing call is not fetched again by [refreshVideos].
     */
    suspend fun getVideos(
        type: BlazeDataSourceType,
        entryId: String,
        broadcasterId: String?,
        forceRefresh: Boolean = false,
        shouldOrderWidgetByReadStatus: Boolean = false,
        isPreparingCall: Boolean,
    ): ResultBase {
        val stored = getCachedVideos(entryId)
        if (!forceRefresh && stored.isNotEmpty()) return BlazeInternalRemoteResponseSuccess(stored)
        val result = safeApiCall(true) {
            when (type) {
                is BlazeDataSourceType.Ids -> FetchVideosByIds(type)()
                is BlazeDataSourceType.Labels -> FetchVideosByLabels(type)()
            }
        }
        if (result !is BlazeInternalRemoteResponseSuccess) return result
        val fetched = try {
            parseVideos(result.value as JsonElement)
        } catch (e: Exception) {
            return UnknownErrorRemote(message = e.message, cause = e)
        }
        if (!isPreparingCall) {
            videosInfoByEntryId[entryId] = VideosInfo(type, shouldOrderWidgetByReadStatus, broadcasterId ?: entryId)
        }
        cachedVideos[entryId] = order(fetched, shouldOrderWidgetByReadStatus).toMutableList()
        updateExpiry(entryId, fetched.mapNotNull { it.assetsExpiryTime }.minOrNull())
        videoUpdates.emit(entryId)
        return BlazeInternalRemoteResponseSuccess(getCachedVideos(entryId))
    }

    /** Fetches every entry's videos again with what they were last fetched with. */
    suspend fun refreshVideos() {
        for ((entryId, info) in videosInfoByEntryId.entries.toList()) {
            getVideos(info.dataSource, entryId, info.broadcasterId, true, info.shouldOrderWidgetByReadStatus)
        }
    }

    /** Keeps where [videoId] was left, in every list that holds it. */
    fun savePlayheadPosition(videoId: String, position: Long) = saveWatchProgress(videoId, position.toFloat())

    fun saveWatchProgress(videoId: String, lastViewedMs: Float) {
        forEachCopy(videoId) { it.lastViewedMs = lastViewedMs }
    }

    /** Sends the like of [video] and keeps it in every stored list. */
    suspend fun updateLikeState(video: VideoModel): ResultBase = updateLike(null, video.id, video.isLiked)

    suspend fun updateLike(playerId: String?, videoId: String, isLiked: Boolean): ResultBase {
        val result = safeApiCall(true) { UpdateVideoLike(videoId, isLiked)() }
        if (result is BlazeInternalRemoteResponseSuccess) {
            forEachCopy(videoId) { it.isLiked = isLiked }
            playerId?.let { videoUpdates.emit(it) }
        }
        return result
    }

    /** The player [playerId] is at [index]; null forgets it. */
    fun updateIndex(playerId: String, index: Int?) {
        mutableVideoIndexes.value = HashMap(mutableVideoIndexes.value).apply {
            if (index == null) remove(playerId) else put(playerId, index)
        }
    }

    /** Drops what is stored for the data source [sourceId]. */
    @JvmStatic
    fun removeDataSource(sourceId: String) {
        cachedVideos.remove(sourceId)
        videosInfoByEntryId.remove(sourceId)
        updateIndex(sourceId, null)
        updateExpiry(sourceId, null)
    }

    private fun updateExpiry(entryId: String, expiry: Date?) {
        dataFlow.update { current ->
            HashMap(current).apply {
                if (expiry == null) remove(entryId) else put(entryId, expiry)
            }
        }
    }

    private fun forEachCopy(videoId: String, change: (VideoModel) -> Unit) {
        for ((key, videos) in cachedVideos.entries) {
            val video = videos.firstOrNull { it.id == videoId } ?: continue
            change(video)
            videoUpdates.tryEmit(key)
        }
    }

    private fun parseVideos(body: JsonElement): List<VideoModel> {
        val result = if (body.isJsonArray) body.asJsonArray else body.asJsonObject.getAsJsonArray("result")
        return result?.map { gson.fromJson(it, VideoModel::class.java) }.orEmpty().mapIndexed { index, video ->
            video.serverIndex = index
            video
        }
    }

    /** Read videos go last when [byReadStatus]; otherwise the server's order stays. */
    private fun order(list: List<VideoModel>, byReadStatus: Boolean): List<VideoModel> =
        if (byReadStatus) list.sortedWith(compareBy<VideoModel> { it.isRead }.thenBy { it.serverIndex }) else list
}
