package com.ixsafen.blazesdk.features.stories.repos

import app.layers.StoriesInfo
import app.network.errors.BlazeInternalRemoteResponseSuccess
import app.network.errors.ResultBase
import app.network.errors.UnknownErrorRemote
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.interactions.models.local.InteractionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import network.safeApiCall
import sdk.BlazeSdkHolder
import stories.StoryModelComparator
import java.util.concurrent.ConcurrentHashMap

/**
 * The kit's stories: fetched for a data source through the kit's API, kept per broadcaster (the
 * widget or player that asked for them) in their order, with the read state of their pages.
 * [storiesUpdates] tells every widget that the stories or their read state changed,
 * [cacheUpdates] which broadcaster's stories were stored, [storyIndexes] the story each
 * broadcaster starts at.
 */
internal object StoriesRepositoryImpl {

    private val gson = Gson()
    private val stories = ConcurrentHashMap<String, List<StoryModel>>()
    private val seenPageIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The source, ordering and key each broadcaster's stories were last fetched with. */
    val storiesInfo: MutableMap<String, StoriesInfo> = ConcurrentHashMap()

    // The last change is replayed: a widget that starts observing after a fetch still shows its stories.
    private val mutableStoriesUpdates = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 1)
    val storiesUpdates: SharedFlow<Unit> = mutableStoriesUpdates

    private val mutableCacheUpdates = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val cacheUpdates: SharedFlow<String> = mutableCacheUpdates

    private val mutableStoryIndexes = MutableStateFlow<Map<String, Int>>(emptyMap())
    val storyIndexes: StateFlow<Map<String, Int>> = mutableStoryIndexes

    /** The stories stored for [key], in their order; empty when none were fetched. */
    @JvmStatic
    fun getStories(key: String): List<StoryModel> = stories[key].orEmpty()

    /**
     * Fetches the stories of [dataSourceType] and stores them under [broadcasterId] (else under
     * [dataSourceId]), unread ones first when [shouldOrderWidgetByReadStatus]; the broadcaster
     * then starts at [startStoryId]. Without a data source, every broadcaster's stories are
     * fetched again with what they were last fetched with.
     */
    suspend fun fetchStories(
        dataSourceType: BlazeDataSourceType? = null,
        broadcasterId: String? = null,
        startStoryId: String? = null,
        dataSourceId: String? = null,
        shouldOrderWidgetByReadStatus: Boolean = false,
        getOriginalQuality: Boolean = false,
    ): ResultBase {
        if (dataSourceType == null) {
            return loadStories(storiesInfo.values.toList())
        }
        val api = BlazeSdkHolder.blazeApi
            ?: return UnknownErrorRemote(message = "the stories API is not set")
        val result = safeApiCall(true) {
            when (dataSourceType) {
                is BlazeDataSourceType.Ids -> api.getStoriesByIds(
                    ids = dataSourceType.stringRepresentation,
                    order = dataSourceType.orderType?.value,
                    getOriginalQuality = getOriginalQuality,
                )
                is BlazeDataSourceType.Labels -> api.getStoriesByLabel(
                    maxItems = dataSourceType.maxItems?.toString(),
                    labels = dataSourceType.stringRepresentation,
                    labelsPriority = dataSourceType.labelsPriority?.joinToString(",") { it.stringLabelExpression },
                    order = dataSourceType.orderType?.value,
                    getOriginalQuality = getOriginalQuality,
                )
            }
        }
        if (result !is BlazeInternalRemoteResponseSuccess) return result
        val fetched = try {
            parseStories(result.value as JsonElement)
        } catch (e: Exception) {
            return UnknownErrorRemote(message = e.message, cause = e)
        }
        val key = broadcasterId ?: dataSourceId ?: return BlazeInternalRemoteResponseSuccess(fetched)
        storiesInfo[key] = StoriesInfo(dataSourceType, shouldOrderWidgetByReadStatus, key)
        store(key, fetched, shouldOrderWidgetByReadStatus)
        if (startStoryId != null) {
            val index = getStories(key).indexOfFirst { it.id == startStoryId }
            if (index >= 0) mutableStoryIndexes.value = mutableStoryIndexes.value + (key to index)
        }
        mutableCacheUpdates.emit(key)
        mutableStoriesUpdates.emit(Unit)
        return BlazeInternalRemoteResponseSuccess(getStories(key))
    }

    /** Fetches [broadcasterId]'s stories again when none are stored and its source is known. */
    suspend fun prefetchStories(broadcasterId: String) {
        val info = storiesInfo[broadcasterId] ?: return
        if (getStories(broadcasterId).isEmpty()) {
            fetchStories(info.dataSource, info.broadcasterId, null, null, info.shouldOrderWidgetByReadStatus)
        }
    }

    /** Fetches each of [infos] again; the last failure, else the last success, is the result. */
    suspend fun loadStories(infos: Collection<StoriesInfo>?): ResultBase {
        var failure: ResultBase? = null
        var last: ResultBase = BlazeInternalRemoteResponseSuccess(emptyList<StoryModel>())
        for (info in infos.orEmpty()) {
            last = fetchStories(info.dataSource, info.broadcasterId, null, null, info.shouldOrderWidgetByReadStatus)
            if (last !is BlazeInternalRemoteResponseSuccess) failure = last
        }
        return failure ?: last
    }

    /** Applies the read state of the pages to every stored story, and orders them again. */
    suspend fun processStories() {
        for ((key, list) in stories.entries.toList()) {
            store(key, list, storiesInfo[key]?.shouldOrderWidgetByReadStatus == true)
            mutableCacheUpdates.emit(key)
        }
        mutableStoriesUpdates.emit(Unit)
    }

    /**
     * A player of [key] is on [story]'s page [pageId]: the stored story opens there again
     * ([StoryModel.lastPlayedPageIndex]), and [key]'s widgets start at the story, its
     * [storyIndex]-th (none when null); with [notifyWidgets] they are also told its stories were
     * stored again.
     */
    suspend fun updateLastPlayedPage(story: StoryModel, pageId: String, notifyWidgets: Boolean, storyIndex: Int?, key: String) {
        getStories(key).filter { it.id == story.id }.forEach { stored ->
            stored.lastPlayedPageIndex = stored.pages.indexOfFirst { it.id == pageId }.coerceAtLeast(0)
        }
        if (storyIndex != null) mutableStoryIndexes.value = mutableStoryIndexes.value + (key to storyIndex)
        if (notifyWidgets) mutableCacheUpdates.emit(key)
    }

    /** Marks the page [pageId] as seen, and keeps it for the activity sync to send. */
    suspend fun markAsSeen(pageId: String) {
        if (!seenPageIds.add(pageId)) return
        withContext(Dispatchers.IO) { BlazeDatabase.instance()?.storyPageDao?.insert(StoryPageStatus(pageId, false)) }
        processStories()
    }

    /** The pages the user has seen, as the user's activity gives them, replace the local ones. */
    suspend fun setStoryStatuses(viewedStoryPages: List<String>) {
        seenPageIds.clear()
        seenPageIds.addAll(viewedStoryPages)
        processStories()
    }

    /** Forgets which pages were seen (the stored ones too): every story is unread again. */
    fun clearAllStoryPageStatuses() {
        seenPageIds.clear()
        BlazeDatabase.instance()?.storyPageDao?.deleteAll()
        for ((key, list) in stories.entries.toList()) {
            store(key, list, storiesInfo[key]?.shouldOrderWidgetByReadStatus == true)
        }
        mutableStoriesUpdates.tryEmit(Unit)
    }

    /** Gives each stored page the user's answer to its interaction. */
    suspend fun applyInteractionStatuses(statuses: List<InteractionStatus>?) {
        for (status in statuses.orEmpty()) {
            val id = status.interactionId ?: continue
            for ((key, list) in stories.entries.toList()) {
                stories[key] = list.map { story ->
                    story.copy(pages = story.pages.map { page ->
                        val interaction = page.interaction
                        if (interaction?.id == id) page.copy(interaction = interaction.copy(userAnswer = status.interactionValue)) else page
                    })
                }
            }
        }
        mutableStoriesUpdates.emit(Unit)
    }

    /** Drops the stories stored for the widget [widgetId]. */
    fun clearWidgetStories(widgetId: String) {
        stories.remove(widgetId)
        storiesInfo.remove(widgetId)
        mutableStoryIndexes.value = mutableStoryIndexes.value - widgetId
    }

    private fun parseStories(body: JsonElement): List<StoryModel> {
        val result = if (body.isJsonArray) body.asJsonArray else body.asJsonObject.getAsJsonArray("result")
        return result?.map { gson.fromJson(it, StoryModel::class.java) }.orEmpty().mapIndexed { index, story ->
            story.serverIndex = index
            story
        }
    }

    /** A story is read when it has pages and all were seen; read stories go last when [byReadStatus]. */
    private fun store(key: String, list: List<StoryModel>, byReadStatus: Boolean) {
        list.forEach { story ->
            story.pages.forEach { page -> page.isRead = page.id in seenPageIds }
            story.isRead = story.pages.isNotEmpty() && story.pages.all { it.isRead == true }
            story.shouldShowAsRead = story.isRead
        }
        val ordered = if (byReadStatus) {
            list.sortedWith(compareBy<StoryModel> { it.isRead }.thenBy { it.serverIndex })
        } else {
            list.sortedBy { it.serverIndex }
        }
        ordered.forEachIndexed { index, story -> story.order = index }
        @Suppress("UNCHECKED_CAST")
        stories[key] = list.sortedWith(StoryModelComparator() as Comparator<StoryModel>)
    }
}
