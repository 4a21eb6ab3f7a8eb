/*
 * Fetches one content item by type, slug and id from either the production or the preview client,
 * then maps the response into a ContentEntity.
 */
package app.content.fetch

import app.content2.ContentDetails
import app.content2.ContentType
import content.AppComponent as ContentDto
import content2.ContentEntity
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

suspend fun ContentLoader.loadContentEntity(
    contentType: ContentType,
    id: Long,
    slug: String,
    page: Int? = null,
    pageSize: Int? = null,
    isProduction: Boolean,
): ContentEntity {
    // Detail and VideoSeries request the detailed level, and every other type requests standard.
    val detail = if (contentType == ContentType.Detail || contentType == ContentType.VideoSeries) {
        ContentDetails.Detailed
    } else {
        ContentDetails.Standard
    }
    val config = client.config
    val httpClient = if (isProduction) client.httpClients.production else client.httpClients.preview
    // For example, a type value "x" with slug "abc" and id 7 gives baseUrl + "/x/abc/7". Ktor's
    // parameter leaves out a null page or pageSize.
    val dto = httpClient.get(config.baseUrl() + "/" + contentType.value + "/" + slug + "/" + id) {
        parameter("detail", detail.value)
        parameter("page", page)
        parameter("pageSize", pageSize)
        if (contentType == ContentType.Video || contentType == ContentType.VideoSeries) {
            parameter("siteId", config.siteId())
        }
    }.body<ContentDto>()
    return contentEntityMapper.mapFrom(dto)
}
