/*
 * Serves one canned CMS page from a local mock server and decodes it with the session holder's
 * client, built with the content serializers module. It then maps the page's first component
 * through a fully wired item mapper and checks the video entity that comes out. The mock server is
 * the only state the test keeps, and stop shuts it down after each test. The one EventMapper is
 * handed to every content mapper and to ItemMapper itself.
 */
package app.mapping4

import app.mapping.ValueConverter
import app.mapping3.ArticleEntityMapper
import app.serialization.modules.serializersModule
import content.AppComponent
import content.BaseContentResponse
import content2.ContentEntityDefaults
import content2.TeamContent
import content2.VideoEntity
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.coroutines.SessionHolder

/**
 * A CMS page, decoded by the session's HTTP client with the content payloads' module, mapped by the
 * item mapper as app.di.ServiceProvider wires it (kind 16).
 */
@RunWith(RobolectricTestRunner::class)
class ItemMapperTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh server.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Five content mappers are built here. Every one of them, and ItemMapper itself, receives the
     * same EventMapper instance.
     */
    private fun itemMapper(): ItemMapper {
        val simple = EventMapper()
        return ItemMapper(
            ArticleEntityMapper(ValueConverter(20), ValueConverter(18), simple),
            app.content6.ContentEntityMapper(ValueConverter(18), ValueConverter(21), simple),
            app.content.mapping.ContentEntityMapper(ValueConverter(18), simple),
            app.feed.mapping.ContentEntityMapper(ValueConverter(18), simple),
            mapper.ContentEntityMapper(ValueConverter(18), simple),
            simple
        )
    }

    /**
     * These keys are spliced into the video object, so the decoder sees each of them present with
     * an explicit null value.
     */
    private val nulls = """"accountId":null,"additionalInfo":null,"commentsOn":null,"coordinates":null,"copyright":null,
        "lastModified":null,"location":null,"platform":null,"titleTranslations":null,"titleUrlSegment":null"""

    @Test
    fun aFetchedVideoMapsToItsEntity() = runBlocking {
        // The video has one tag with a label and one with only an id. Its references are a full
        // team reference, a team reference without an id, and a reference of unknown type "blimp".
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"pageInfo":null,"content":[{"type":"video","id":7,"title":"Try of the week",$nulls,
            "date":"2023-09-08T19:15:00Z","duration":90,"mediaId":"0_x","tags":[{"label":"rwc"},{"id":2}],
            "references":[{"label":"France","id":12,"type":"team","sid":"fra"},{"label":"x","type":"team"},
            {"label":"y","id":13,"type":"blimp","sid":"b"}]}]}"""))
        // The serializers module is supplied under the "cmsSerializers" key.
        val client = SessionHolder(mapOf("cmsSerializers" to serializersModule)).client
        val page = client.get(server.url("/content/video").toString()).body<BaseContentResponse>()
        // The page's content must be non-null, and its first element must be an AppComponent.
        // Otherwise the test throws before asserting.
        val video = itemMapper().mapFrom(page.content!!.first() as AppComponent) as VideoEntity

        assertEquals(7L, video.contentId)
        assertEquals("Try of the week", video.title)
        // The tag {"id":2} has no label and does not appear in the result.
        assertEquals(listOf("rwc"), video.tags)
        assertEquals(2023, video.date!!.year)
        // The reference without an id is dropped; an unknown type gets the default one.
        assertEquals(listOf(TeamContent.INSTANCE, ContentEntityDefaults.default), video.references.map { it.contentType })
        // The match is made on the reference's sid "fra", not on its numeric id 12.
        assertTrue(video.hasTeamReference("fra"))
    }
}
