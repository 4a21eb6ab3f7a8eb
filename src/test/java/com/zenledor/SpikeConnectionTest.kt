/*
 * Exercises SpikeConnection.createConnection and calls on the resulting connection against a
 * MockWebServer, whose base URL is passed in through the "spike.api.url" system property. Each
 * test queues responses in the order the connection asks for them. enqueueSignIn answers the token
 * request and then the session request. Later responses serve a data read, a session check or a
 * webhook post. Requests are then taken back in the same order to check their paths and bearer
 * headers. A connection is stored between calls for the same app and user, which the reuse and
 * close tests rely on.
 */
package com.zenledor

import androidx.test.core.app.ApplicationProvider
import com.zenledor.model.SpikeCaloriesDataType
import com.zenledor.model.SpikeSleepDataType
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.OffsetDateTime
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class SpikeConnectionTest {
    /**
     * The server starts at construction, so each test instance has its own running server.
     */
    private val server = MockWebServer().apply { start() }
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val from = OffsetDateTime.parse("2026-12-01T00:00:00Z")
    private val to = OffsetDateTime.parse("2026-12-02T00:00:00Z")

    init {
        // Set in init so it is in place before any test calls createConnection; stop clears it
        // again.
        System.setProperty("spike.api.url", server.url("/").toString())
    }

    @After
    fun stop() {
        server.shutdown()
        System.clearProperty("spike.api.url")
    }

    /**
     * Queues the token response (t1) and then the session response (end user e1). MockWebServer
     * answers in queue order, so these two must come first.
     */
    private fun enqueueSignIn() {
        server.enqueue(MockResponse().setBody("""{"access_token":"t1"}"""))
        server.enqueue(MockResponse().setBody(
            """{"account_id":"a","application_id":"app","end_user_id":"e1","end_user_session_id":"s1","end_user_created":true}"""
        ))
    }

    /**
     * By default, the plain "app-key" goes out as the bearer token on sign-in and a callback URL
     * is given. Passing null leaves the callback out.
     */
    private suspend fun connect(key: String = "app-key", callbackUrl: String? = "https://cb.example/hook") =
        SpikeConnection.createConnection(context, "app", key, "user-1", callbackUrl)

    @Test
    fun aNewConnectionSignsInOpensASessionAndReadsDataForItsUser() = runBlocking {
        enqueueSignIn()
        server.enqueue(MockResponse().setBody(
            """{"date_from":"2026-12-01","date_to":"2026-12-02","end_user_id":"e1","sources":[],"entries":[]}"""
        ))

        val connection = connect()
        val data = connection.extractData(SpikeCaloriesDataType(), from, to)

        val auth = server.takeRequest()
        assertEquals("/auth/token", auth.path)
        assertEquals("Bearer app-key", auth.getHeader("Authorization"))
        val session = server.takeRequest()
        // The session request carries the customer user id in its query and uses the token from
        // the first response.
        assertEquals("/sessions?customer_end_user_id=user-1", session.path)
        assertEquals("Bearer t1", session.getHeader("Authorization"))
        val read = server.takeRequest()
        // The data read uses e1 from the session response, not the customer id.
        assertEquals("/data/calories?end_user_id=e1", read.path)
        assertEquals("Bearer t1", read.getHeader("Authorization"))
        assertEquals("e1", connection.getSpikeUserId())
        assertTrue(data.entries.isEmpty())
    }

    @Test
    fun readDataKeepsTheResponseMetadata() = runBlocking {
        enqueueSignIn()
        // date_to is left out, yet the read still succeeds; dateFrom is parsed, so its dayOfMonth
        // is 1.
        server.enqueue(MockResponse().setBody("""{"date_from":"2026-12-01","end_user_id":"e1","sources":[],"entries":[]}"""))

        val data = connect().extractData(SpikeCaloriesDataType(), from, to)

        assertEquals("e1", data.endUserId)
        assertEquals(1, data.dateFrom?.dayOfMonth)
    }

    @Test
    fun aStoredConnectionIsReusedAfterItsSessionIsValidated() = runBlocking {
        enqueueSignIn()
        connect()
        // For the second connect, only a 200 for the session check is queued, with no sign-in
        // responses.
        server.enqueue(MockResponse().setResponseCode(200))

        val again = connect()

        // Skips the first connect's token and session requests.
        server.takeRequest(); server.takeRequest()
        val validate = server.takeRequest()
        assertEquals("GET", validate.method)
        assertEquals("/sessions/e1", validate.path)
        assertEquals("Bearer t1", validate.getHeader("Authorization"))
        // Three requests in total show that the second connect validated the stored session
        // without signing in again.
        assertEquals(3, server.requestCount)
        assertEquals("user-1", again.getCustomerUserId())
    }

    @Test
    fun aSigningKeyInUuidFormSignsTheUserIdInsteadOfBeingSent() = runBlocking {
        val key = "0f8fad5b-d9cb-469f-a165-70867728950e"
        enqueueSignIn()

        connect(key)

        val body = server.takeRequest().let { assertEquals("/auth/hmac", it.path); it.body.readUtf8() }
        // The expected signature is HMAC-SHA256 over "user-1", keyed with the key's bytes and
        // written as lowercase hex. The body must contain the signature and never the key itself.
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key.toByteArray(), "HmacSHA256")) }
        val expected = mac.doFinal("user-1".toByteArray()).joinToString("") { "%02x".format(it) }
        assertTrue(body, body.contains("\"signature\":\"$expected\""))
        assertTrue(body, !body.contains(key))
    }

    @Test
    fun invalidUserIdsAndRejectedKeysFailTheConnection() = runBlocking {
        try {
            // A user id with a space is rejected before any request is made, so the request count
            // stays 0.
            SpikeConnection.createConnection(context, "app", "app-key", "user 1")
            fail("an id with a space is accepted")
        } catch (e: SpikeExceptions.SpikeException) {
            assertEquals(0, server.requestCount)
        }
        // A 401 on sign-in must surface as SpikeInvalidCredentialsException, compared by equality
        // as a single instance.
        server.enqueue(MockResponse().setResponseCode(401))
        try {
            connect()
            fail("a rejected key gives a connection")
        } catch (e: SpikeExceptions) {
            assertEquals(SpikeExceptions.SpikeInvalidCredentialsException, e)
        }
    }

    @Test
    fun aClosedConnectionRefusesReadsAndForgetsItsStoredState() = runBlocking {
        enqueueSignIn()
        val connection = connect()

        connection.close()

        try {
            connection.getSpikeUserId()
            fail("a closed connection answers")
        } catch (e: SpikeExceptions) {
            assertEquals(SpikeExceptions.SpikeConnectionIsClosedException, e)
        }
        // The stored entry for app "app" and user "user-1" is gone after close.
        assertNull(connection.getStorageManager().getSpikePreferences().getString("app_user-1", null))
    }

    @Test
    fun postingNeedsACallbackUrlAndGivesTheWebhookJob() = runBlocking {
        enqueueSignIn()
        // Without a callback URL, extractAndPostData throws SpikeInvalidCallbackUrlException.
        val withoutCallback = connect(callbackUrl = null)
        try {
            withoutCallback.extractAndPostData(SpikeSleepDataType(), from, to)
            fail("posted without a callback URL")
        } catch (e: SpikeExceptions) {
            assertEquals(SpikeExceptions.SpikeInvalidCallbackUrlException, e)
        }
        // Closing forgets the stored state, so the next connect signs in again rather than
        // validating a session.
        withoutCallback.close()

        enqueueSignIn()
        val connection = connect()
        server.enqueue(MockResponse().setBody(
            """{"notificationId":"n1","dataType":"sleep","payloadSize":12,"callbackUrl":"https://cb.example/hook",
               "dateFrom":"2026-12-01","dateTo":"2026-12-02","sources":[],"collectedAt":"2026-12-02T10:00:00Z",
               "submittedAt":"2026-12-02T10:00:01Z"}"""
        ))

        val job = connection.extractAndPostData(SpikeSleepDataType(), from, to)

        // Skips four requests: two for each connect's sign-in.
        repeat(4) { server.takeRequest() }
        val post = server.takeRequest()
        assertEquals("/webhook/sleep?end_user_id=e1", post.path)
        // The request body carries the callback URL under the snake_case key callback_url.
        assertTrue(post.body.readUtf8().contains("\"callback_url\":\"https://cb.example/hook\""))
        assertEquals("n1", job.notificationId)
        // The job is read from the camelCase response, with submittedAt parsed as an
        // OffsetDateTime.
        assertEquals(OffsetDateTime.parse("2026-12-02T10:00:01Z"), job.submittedAt)
    }
}
