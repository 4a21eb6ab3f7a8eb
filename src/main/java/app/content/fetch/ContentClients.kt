package app.content.fetch

import app.mapping.ValueConverter
import app.mapping3.ArticleEntityMapper
import app.mapping4.EventMapper
import app.mapping4.ItemMapper
import app.serialization.modules.serializersModule
import app.ui.continuation.EventRemoteDataSource
import content.AppComponent as ContentSource
import content2.ContentEntity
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

/** The session's CMS client, as the video request ([FetchVideoContent]) names it. */
internal val SessionHolder.httpClient: HttpClient
    get() = client

/**
 * A content response's items as one entity: its first item, mapped by [ItemMapper.mapFrom] (a
 * request by id answers with that one item).
 */
internal fun ItemMapper.mapContent(content: Collection<Any?>?): ContentEntity =
    mapFrom(content.orEmpty().first() as ContentSource)

/** Published content: the session's CMS client. */
internal val SessionHolder.production: HttpClient
    get() = client

/** The preview of content: the session holds no client of its own for it, so the same one. */
internal val SessionHolder.preview: HttpClient
    get() = client

/**
 * The CMS's content of the current environment, read by the session's client with the content
 * payloads' serializers and mapped by the item mapper (as app.di.ServiceProvider wires them).
 */
fun contentLoader(urlProvider: UrlProvider): ContentLoader {
    val simple = EventMapper()
    val items = ItemMapper(
        ArticleEntityMapper(ValueConverter(20), ValueConverter(18), simple),
        app.content6.ContentEntityMapper(ValueConverter(18), ValueConverter(21), simple),
        app.content.mapping.ContentEntityMapper(ValueConverter(18), simple),
        app.feed.mapping.ContentEntityMapper(ValueConverter(18), simple),
        mapper.ContentEntityMapper(ValueConverter(18), simple),
        simple,
    )
    val session = SessionHolder(mapOf("cmsSerializers" to serializersModule))
    return ContentLoader(EventRemoteDataSource(urlProvider, session, 1), items)
}
