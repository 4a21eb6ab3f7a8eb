/*
 * Exercises ItemFetcher over a real FetchRepository against a MockWebServer started fresh for each
 * test. The tests fix the request path built from the event id and language, the sorting by name,
 * and how absent JSON fields are mapped. They also fix the caching: a failure is not kept, a
 * loaded list answers a repeated call without a request, and a different language triggers a new
 * load.
 */
package app.repositories

import app.entity.TeamEntity
import app.fetch.FetchRepository
import app.result2.Failure
import app.result2.GenericError
import app.result2.Success
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** The onboarding's team fetch: ItemFetcher through FetchRepository from a local server. */
class ItemFetcherTest {
    private val server = MockWebServer()
    private lateinit var fetcher: ItemFetcher

    @Before
    fun start() {
        server.start()
        // The base URL already ends in /rugby/v3, so the fetcher appends event/{id}/teams with the
        // language as a query.
        fetcher = ItemFetcher(FetchRepository(server.url("/rugby/v3").toString()), 0)
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun fetchesTheEventsTeamsSortedByName() = runBlocking {
        // The unknown key extra is ignored, and the input order Wales, Fiji, Japan comes back as
        // Fiji, Japan, Wales.
        server.enqueue(MockResponse().setBody("""{"event":{"id":"e1"},"teams":[""" +
            """{"id":"1","name":"Wales","extra":1},{"id":"2","name":"Fiji"},""" +
            """{"id":"9","altId":"a9","name":"Japan","abbreviation":"JPN","countryCode":"JP"}]}"""))
        val result = fetcher.fetchItem("e1", "en")
        assertEquals("/rugby/v3/event/e1/teams?language=en", server.takeRequest().path)
        val teams = (result as Success).value
        assertEquals(listOf("Fiji", "Japan", "Wales"), teams.map { it.name })
        // Absent fields are empty, as TeamEntity.EMPTY's are.
        assertEquals(TeamEntity("9", "a9", "Japan", "JPN", "JP", ""), teams[1])
    }

    @Test
    fun aFailedLoadIsAFailureAndOnlyALoadedListIsKept() = runBlocking {
        // A 500 status maps to Failure carrying GenericError, and nothing is kept from it.
        server.enqueue(MockResponse().setResponseCode(500))
        assertEquals(Failure<List<TeamEntity>>(GenericError), fetcher.fetchItem("e1", "en"))
        server.enqueue(MockResponse().setBody("""{"event":{},"teams":[{"id":"5","name":"Samoa"}]}"""))
        val loaded = fetcher.fetchItem("e1", "en")
        assertEquals(listOf("Samoa"), (loaded as Success).value.map { it.name })
        // The kept list answers without another request.
        assertEquals(loaded, fetcher.fetchItem("e1", "en"))
        // One request for the 500 and one for Samoa; the third call was answered from the kept
        // list.
        assertEquals(2, server.requestCount)
    }

    @Test
    fun anotherLanguageLoadsTheTeamsInThatLanguage() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"event":{},"teams":[{"id":"9","name":"Japan"}]}"""))
        // The English list is kept here, so the French call below must not reuse it.
        fetcher.fetchItem("e1", "en")
        server.enqueue(MockResponse().setBody("""{"event":{},"teams":[{"id":"9","name":"Japon"}]}"""))
        assertEquals(listOf("Japon"), (fetcher.fetchItem("e1", "fr") as Success).value.map { it.name })
    }
}
