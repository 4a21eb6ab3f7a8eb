/*
 * Wraps a ContentLoader and forwards summary and video-detail requests to it, returning whatever
 * the loader returns.
 */
package app.content

import app.content.fetch.ContentLoader

class RepositoryAccess(
    val repository: ContentLoader,
    mode: Int
) {
    suspend fun fetchSummary(id: String, name: String) =
        repository.requestSummaryContent(id, name)

    suspend fun fetchDetails(id: String, name: String, extra: String) =
        repository.fetchVideoContent(id, name, extra)
}
