/*
 * Checks the request path that the event source forms and the teams it decodes, then that an error
 * status comes out as an exception. The source is built with the RUGBY_API preference pointed at a
 * MockWebServer. Each test builds a new source, so the preference is written before every call.
 */
package app.ui.continuation

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import io.ktor.client.plugins.ClientRequestException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.modules.EmptySerializersModule
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.PrefsStore
import session.coroutines.SessionHolder
import session.coroutines.UrlProvider
import settings2.EnvironmentRepo
import settings2.SettingsResolver

/**
 * The event data source as the app's wiring builds it: the session holder's Ktor client fetches
 * from the rugby API that the RUGBY_API setting points at and decodes the answer.
 */
@RunWith(RobolectricTestRunner::class)
class EventRemoteDataSourceTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    private fun source(): EventRemoteDataSource {
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE)
        // The trailing slash is trimmed from the base, so the appended path follows /api directly,
        // as /api/rugby/v3/event/e7/teams shows.
        prefs.edit().putString("RUGBY_API", server.url("/api").toString().trimEnd('/')).commit()
        val store = PrefsStore(prefs)
        val env = EnvironmentRepo(store)
        // The session holder takes named serializer modules; an empty module under cmsSerializers
        // is all this decoding is given.
        return EventRemoteDataSource(UrlProvider(env, SettingsResolver(store, env)),
            SessionHolder(mapOf("cmsSerializers" to EmptySerializersModule())), 1)
    }

    @Test
    fun teamsComeFromTheRugbyApi() = runBlocking {
        // The JSON Content-Type lets the client's content negotiation pick a JSON decoder for the
        // body.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"event":{"id":"e7","extra":1},"teams":[{"id":"1","name":"Fiji"}]}"""))
        val teams = source().fetchTeams("e7", "en")
        assertEquals("/api/rugby/v3/event/e7/teams?language=en", server.takeRequest().path)
        assertEquals(listOf("Fiji"), teams.teams.map { it.name })
    }

    @Test
    fun anErrorStatusThrows() {
        server.enqueue(MockResponse().setResponseCode(404))
        // A 404 surfaces as Ktor's ClientRequestException, its type for 4xx answers; runBlocking
        // inside the lambda lets assertThrows see it thrown.
        assertThrows(ClientRequestException::class.java) { runBlocking { source().fetchSchedule("e7", "en") } }
    }
}
