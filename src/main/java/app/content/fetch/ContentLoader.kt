package app.content.fetch

import app.content.detail.SearchRequestHandler
import app.mapping4.ItemMapper
import app.network.BoxingHelper
import app.result.getOrNull
import app.result2.Failure
import app.result2.LoadResult
import app.result2.NoContent
import app.result2.Success
import app.ui.continuation.EventRemoteDataSource
import app.content2.ContentType
import app.content2.ContentType as ItemSource
import content2.ContentEntity as ItemSummary
import video.SortOrder as ItemMedia
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ContentLoader(
        val client: EventRemoteDataSource,
        val contentEntityMapper: ItemMapper
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchContent(
            type: ContentType,
            source: ItemSource?,
            page: Int?,
            pageSize: Int,
            title: String?,
            references: List<String>?,
            tags: List<String>,
            media: ItemMedia?,
            detailed: Boolean
    ): LoadResult<ItemSummary> = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        load(type, source, page, pageSize, title, references, tags, media, detailed, continuation as Continuation<Any?>)
    } as LoadResult<ItemSummary>

    /**
     * [fetchContent] as its frame ([HandlerContinuation]) calls it back: label 0 starts the search,
     * label 1 takes the search's response (and starts the reload of a found item by id), label 2
     * takes the reloaded item. The frame keeps this loader, the type, page, title and detail flag.
     */
    @Suppress("UNCHECKED_CAST")
    fun load(
            type: ContentType?,
            source: ItemSource?,
            page: Int?,
            pageSize: Int,
            title: String?,
            references: List<String>?,
            tags: List<String>?,
            media: ItemMedia?,
            detailed: Boolean,
            continuation: Continuation<Any?>
    ): Any? {
        val frame = if (continuation is HandlerContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            HandlerContinuation(this, continuation as ContinuationImpl)
        }
        var item: ItemSummary?
        when (frame.label) {
            0 -> {
                frame.handler = this
                frame.languages = type
                frame.index = page
                frame.ageRestriction = title
                frame.includeFrom = detailed
                frame.label = 1
                // The search uses a single-type set, a basic-detail limit of 0 (playlists come basic and
                // are loaded again below) and no tag expression.
                val search: suspend () -> Any? = {
                    BoxingHelper.safeCall(
                            SearchContentContinuation(
                                    this,
                                    page,
                                    setOf(type!!),
                                    pageSize,
                                    0,
                                    source,
                                    references,
                                    tags!!,
                                    null,
                                    media,
                                    detailed
                            )
                    )
                }
                val boxedResponse = search.startCoroutineUninterceptedOrReturn(frame)
                if (boxedResponse === COROUTINE_SUSPENDED) return boxedResponse
                item = searched(boxedResponse) ?: return Failure<ItemSummary>((boxedResponse as? Failure<*>)?.error ?: NoContent)
            }
            1 -> {
                val boxedResponse = Result<Any?>(frame.result).getOrThrow()
                item = searched(boxedResponse) ?: return Failure<ItemSummary>((boxedResponse as? Failure<*>)?.error ?: NoContent)
            }
            2 -> {
                // A failed reload yields null through getOrNull, so the result becomes NoContent
                // rather than the first search item.
                item = (Result<Any?>(frame.result).getOrThrow() as LoadResult<*>).getOrNull() as ItemSummary?
                return if (item != null) Success(item) else Failure(NoContent)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Items of this type are loaded again by id to get their full details
        if (frame.index != null && frame.languages == ContentType.Detail) {
            frame.label = 2
            val found = item
            val reload: suspend () -> Any? = {
                SearchRequestHandler.fetchById(
                        frame.handler,
                        frame.languages,
                        found.contentId,
                        frame.ageRestriction,
                        frame.index,
                        frame.includeFrom
                )
            }
            val reloaded = reload.startCoroutineUninterceptedOrReturn(frame)
            if (reloaded === COROUTINE_SUSPENDED) return reloaded
            item = (reloaded as LoadResult<*>).getOrNull() as ItemSummary?
        }
        // Any null item, from an empty search or a failed reload, is reported as Failure(NoContent).
        return if (item != null) Success(item) else Failure(NoContent)
    }

    /**
     * The search's first item; null for an empty list (NoContent) or a failed search (its error),
     * which [load] then returns as a Failure.
     */
    private fun searched(boxedResponse: Any?): ItemSummary? = when (boxedResponse) {
        // Only the first item of the successful list is used.
        is Success<*> -> (boxedResponse.value as List<*>).firstOrNull() as ItemSummary?
        else -> null
    }
}
