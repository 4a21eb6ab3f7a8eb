package app.content.detail

import app.content.fetch.ContentLoader
import app.content.fetch.loadContentEntity
import app.content2.ContentType
import app.network.BoxingHelper
import app.result2.LoadResult
import content2.ContentEntity

/** Loads a content item found by a search again by its id, in full detail. */
object SearchRequestHandler {
    /** The item [id] of [type] under [slug] ([ContentLoader.loadContentEntity]); a failure is a Failure. */
    suspend fun fetchById(
        loader: ContentLoader,
        type: ContentType,
        id: Long,
        slug: String?,
        page: Int?,
        isProduction: Boolean,
    ): LoadResult<ContentEntity> = BoxingHelper.safeCall {
        loader.loadContentEntity(type, id, slug ?: "", page, isProduction = isProduction)
    }
}
