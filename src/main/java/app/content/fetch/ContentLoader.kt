/*
 * Loads one content item by running a paged search through BoxingHelper.safeCall, keeping the
 * first hit and, for ContentType.Detail, fetching that hit again by id through
 * SearchRequestHandler. The search step and the by-id step both receive the loader itself.
 * FetchVideoContent likewise reads its public client and contentEntityMapper. The result is
 * returned as a LoadResult: Success with one item, Failure(NoContent) when no item is left, or the
 * search failure's error passed through.
 */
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

class ContentLoader(
        val client: EventRemoteDataSource,
        val contentEntityMapper: ItemMapper
) {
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
    ): LoadResult<ItemSummary> {
        // The search continuation takes a set of types, but this loader always searches exactly
        // one.
        val types = setOf(type)
        // The search uses a single-type set, a basic-detail limit of 0 (playlists come basic and
        // are loaded again below) and no tag expression.
        val boxedResponse = BoxingHelper.safeCall(
                SearchContentContinuation(
                        this,
                        page,
                        types,
                        pageSize,
                        0,
                        source,
                        references,
                        tags,
                        null,
                        media,
                        detailed
                )
        )
        return when (boxedResponse) {
            is Success<*> -> {
                // Only the first element of the returned list is kept. An empty list leaves item
                // null, which ends as Failure(NoContent) below.
                var item = (boxedResponse.value as List<*>).firstOrNull() as ItemSummary?
                // Items of this type are loaded again by id to get their full details
                if (item != null && page != null && type == ContentType.Detail) {
                    // The refetch only runs when page is non-null; otherwise the search hit is
                    // returned as it is. title is used only in this call.
                    item = SearchRequestHandler.fetchById(
                            this,
                            type,
                            item.contentId,
                            title,
                            page,
                            detailed
                    ).getOrNull()
                }
                // If the refetch's getOrNull yields null, the earlier search hit is dropped and
                // NoContent is reported instead.
                if (item != null) Success(item) else Failure(NoContent)
            }
            is Failure<*> -> Failure(boxedResponse.error)
        }
    }
}
