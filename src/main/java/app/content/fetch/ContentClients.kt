package app.content.fetch

import app.ui.continuation.EventRemoteDataSource
import io.ktor.client.HttpClient
import session.coroutines.SessionHolder
import session.coroutines.UrlProvider

/*
 * What the content loader reads from its remote data source (the app's graph builds it as an
 * EventRemoteDataSource, variant 1): the CMS address of the current environment and the
 * session's HTTP clients.
 */

/** The content API's address: the CMS of the current environment ([UrlProvider.getCmsUrl]). */
internal fun UrlProvider.baseUrl(): String = getCmsUrl()

/** The CMS site that video requests are scoped by: the tree configures none, so none is sent. */
internal fun UrlProvider.siteId(): String? = null

/** The session's HTTP clients, as the content requests pick one. */
internal val EventRemoteDataSource.httpClients: SessionHolder
    get() = httpClientProvider

/** Published content: the session's CMS client. */
internal val SessionHolder.production: HttpClient
    get() = client

/** The preview of content: the session holds no client of its own for it, so the same one. */
internal val SessionHolder.preview: HttpClient
    get() = client
