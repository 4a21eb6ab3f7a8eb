/*
 * Runs a paged content search over one or more content types and maps the results.
 * SearchContentContinuation stores the arguments so the search can run later as a suspend
 * function, filling in the page and sort when they are missing.
 */
package app.content.fetch

import app.api.ContentApi
import app.content2.ContentDetails
import app.content2.ContentType
import content.BaseContentResponse
import content2.ContentEntity
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import video.SortOrder

/**
 * Searches content of the given [types] and maps the returned items.
 */
suspend fun ContentLoader.searchContent(
    types: Set<ContentType>,
    limit: Int,
    page: Int,
    basicDetailLimit: Int? = null,
    contentType: ContentType? = null,
    tags: List<String> = emptyList(),
    slugs: List<String> = emptyList(),
    sort: SortOrder,
    prodEnabled: Boolean = true,
    tagExpression: String? = null,
): List<ContentEntity> {
    // Basic is chosen only when basicDetailLimit is non-null and every type is Detail, and an
    // empty set also passes that check. Otherwise, any Detail or VideoSeries type raises the level
    // to detailed.
    val detail = when {
        basicDetailLimit != null && types.all { it == ContentType.Detail } -> ContentDetails.Basic
        types.any { it == ContentType.Detail || it == ContentType.VideoSeries } -> ContentDetails.Detailed
        else -> ContentDetails.Standard
    }
    val config = client.config
    val path = ContentApi.current.path()
    // With exactly one type, its value goes into the path and contentTypes is omitted. With no
    // types or several, the path has no type segment.
    val singleType = if (types.size == 1) types.first() else null
    val httpClient = if (prodEnabled) client.httpClients.production else client.httpClients.preview
    val url = buildString {
        append(config.baseUrl())
        if (singleType != null) {
            append("/")
            append(singleType.value)
        }
        append("/")
        append(path)
    }
    val response = httpClient.get(url) {
        // Pages are zero-based, so page 2 with limit 20 gives offset 40.
        parameter("offset", page * limit)
        parameter("limit", limit)
        if (types.any { it == ContentType.Video || it == ContentType.VideoSeries }) {
            parameter("siteId", config.siteId())
        }
        // typeRestriction is sent only for a contentType other than VideoSeries, and only when the
        // set holds a Detail or VideoSeries type.
        if (contentType != null && contentType != ContentType.VideoSeries &&
            types.any { it == ContentType.Detail || it == ContentType.VideoSeries }
        ) {
            parameter("typeRestriction", contentType)
        }
        parameter("detail", detail.value)
        // Sorting is always by publish date: the value is "publishDate:" followed by the order's
        // value.
        parameter("sort", "publishDate:" + sort.value)
        if (singleType == null) {
            val joinedTypes = types.joinToString(",")
            // An empty type set joins to an empty string, so no contentTypes parameter is sent.
            if (joinedTypes.isNotBlank()) {
                parameter("contentTypes", joinedTypes)
            }
        }
        val joinedTags = tags.joinToString(",")
        if (joinedTags.isNotBlank()) {
            parameter("tagNames", joinedTags)
        }
        val joinedSlugs = slugs.joinToString(",")
        if (joinedSlugs.isNotBlank()) {
            parameter("references", joinedSlugs)
        }
        if (tagExpression != null && tagExpression.isNotBlank()) {
            parameter("tagExpression", tagExpression)
        }
    }.body<BaseContentResponse>()
    // Mapped items that are not ContentEntity are dropped.
    return contentEntityMapper.mapCollection(response.content).filterIsInstance<ContentEntity>()
}

/**
 * The search that [ContentLoader.fetchContent] boxes: [searchContent] of [loader] with these
 * arguments, the page 0 when none is named, the newest first when no order is.
 */
class SearchContentContinuation(
    private val loader: ContentLoader,
    private val page: Int?,
    private val types: Set<ContentType>,
    private val limit: Int,
    private val basicDetailLimit: Int?,
    private val contentType: ContentType?,
    private val slugs: List<String>?,
    private val tags: List<String>,
    private val tagExpression: String?,
    private val sort: SortOrder?,
    private val prodEnabled: Boolean,
) : suspend () -> List<ContentEntity> {
    override suspend fun invoke(): List<ContentEntity> = loader.searchContent(
        types, limit, page ?: 0, basicDetailLimit, contentType, tags, slugs.orEmpty(),
        sort ?: SortOrder.DESCENDING, prodEnabled, tagExpression,
    )
}
