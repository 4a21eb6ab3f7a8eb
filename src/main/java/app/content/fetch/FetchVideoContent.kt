/*
 * Fetches one video as a suspend function object. It sends a GET to baseUrl/video/{videoId} with a
 * fixed pageSize of 55 and detail DETAILED, then maps the BaseContentResponse content through the
 * mapper of the ContentLoader it was given.
 */
package app.content.fetch

import content2.ContentEntity
import content.BaseContentResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

internal class FetchVideoContent(
        private val watchFetcher: ContentLoader,
        private val videoId: String,
        private val propagateError: String,
        private val contentClass: String
) : suspend () -> ContentEntity {
    /**
     * Errors from get or body are not caught here and reach the caller.
     */
    override suspend fun invoke(): ContentEntity {
        val mapper = watchFetcher.contentEntityMapper
        val client = watchFetcher.client
        val response = client.httpClientProvider.httpClient.get(
                "${client.config.baseUrl()}/video/$videoId"
        ) {
            parameter("references", propagateError)
            parameter("tagNames", contentClass)
            parameter("pageSize", 55)
            parameter("detail", "DETAILED")
        }.body<BaseContentResponse>()
        return mapper.mapContent(response.content)
    }
}
