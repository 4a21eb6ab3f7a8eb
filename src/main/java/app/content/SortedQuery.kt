/*
 * Fetches playlist items of the given content types through the repository and keeps only those
 * the inherited validator accepts. queryDefault fills in fixed options and delegates to query, the
 * only place the repository is called. A Success holds the filtered list: five items with two
 * flagged give three, and an empty page gives an empty list. A Failure carries either the
 * repository's reason or a generic FailureReason when filtering throws.
 */
package app.content

import app.content.fetch.ContentLoader
import app.content7.requestPlaylistItems
import app.result2.Failure
import app.result2.FailureReason
import app.result2.LoadResult
import app.result2.Success
import content2.ContentEntity
import content2.ContentType2
import content2.SortOrder

/**
 * Repository, type and page size go straight to ContentFetcher; X fixes the entity type the
 * returned lists hold.
 */
public class SortedQuery<X : ContentEntity>(
    repository: ContentLoader,
    type: ContentType2,
    pageSize: Int
) : ContentFetcher<X>(
        repository = repository,
        type = type,
        pageSize = pageSize
    ) {
    /**
     * Fixes exclude to empty, order to DESCENDING and isLiked to true, and page defaults to 0, so
     * callers supply only types, limit, include and until.
     */
    public suspend fun queryDefault(
        types: Set<ContentType2>,
        page: Int = 0,
        limit: Int,
        include: List<String>,
        until: String?
    ): LoadResult<List<X>> =
        query(
            types = types,
            page = page,
            limit = limit,
            include = include,
            until = until,
            exclude = emptyList(),
            sortOrder = SortOrder.DESCENDING,
            isLiked = true
        )

    // Items the validator rejects are dropped; an error while filtering becomes a generic failure.
    public suspend fun query(
        types: Set<ContentType2>,
        page: Int,
        limit: Int,
        include: List<String>,
        until: String?,
        exclude: List<String>,
        sortOrder: SortOrder,
        isLiked: Boolean
    ): LoadResult<List<X>> =
        when (
            val result = repository.requestPlaylistItems(
                types,
                page,
                limit,
                include,
                until,
                exclude,
                sortOrder,
                isLiked
            )
        ) {
            is Success -> runCatching { result.value.filter { validator(it) == null } }
                .getOrNull()
                ?.let { Success(it) }
                ?: Failure(FailureReason)
            is Failure -> Failure(result.reason)
        }
}
