/*
 * Tests the token repository against a local HTTP server and a hand-set clock. Each test stores a
 * token at a known time, moves the clock forward by a chosen amount, then calls getValidToken and
 * checks both the result and what the in-memory store holds. The server's request count and
 * recorded body show whether a refresh was attempted, so the tests can tell a reused token from a
 * refreshed one.
 */
package tokendata

import clock.ClockService
import com.google.gson.Gson
import com.pl.library.sso.core.data.network.AuthService
import com.pl.library.sso.core.data.storage.MemoryCache
import com.pl.library.sso.core.domain.entities.AuthToken
import com.pl.library.sso.core.domain.entities.SsoError
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.logging.LoggingService
import com.pl.library.sso.domain.entities.SsoConfig
import kotlinx.coroutines.runBlocking
import mappers.AuthTokenResponseMapper
import mappers.ErrorMapper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** When the held token is used as it is, refreshed, or the session ends. */
class DefaultTokenRepositoryTest {

    /**
     * Started at construction so its URL exists when the Retrofit client below is built. JUnit
     * builds a new test object for each test, so each test gets a fresh server.
     */
    private val server = MockWebServer().apply { start() }
    /**
     * The time the clock reports; tests advance it in milliseconds to cross the token lifetimes.
     */
    private var now = 1_000_000L
    private val clock = object : ClockService { override fun currentTimeMillis() = now }
    private val log = object : LoggingService {
        override fun log(message: String) = Unit
        override fun logE(message: String, error: Throwable?) = Unit
    }
    private val store = MemoryCache<AuthToken>()
    /**
     * The mapper and the repository share one clock, so a refreshed token carries the advanced now
     * as its creation time.
     */
    private val repository = DefaultTokenRepository(
        authService = Retrofit.Builder().baseUrl(server.url("/realms/fans/"))
            .addConverterFactory(GsonConverterFactory.create()).build().create(AuthService::class.java),
        authTokenStore = store,
        tokenResponseMapper = AuthTokenResponseMapper(clock),
        errorMapper = ErrorMapper(Gson(), log),
        clockService = clock,
        config = SsoConfig("unused", "fan-app", "fans", "app://signed-in"),
        loggingService = log,
    )

    // Received at `now`; the access token lasts 300 s, the refresh token 1800 s.
    private fun held() = AuthToken("access-1", 300, 1800, "refresh-1", "Bearer", now).also { store.store(it) }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `a token within its lifetime is used without asking the server`() {
        held()
        // 299 000 ms is one second short of the 300 s access lifetime, so no refresh should
        // happen.
        now += 299_000
        assertEquals("access-1", (runBlocking { repository.getValidToken() } as SsoResult.Success).content.accessToken)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun `an expired access token is refreshed with the refresh token and the new one is kept`() {
        held()
        // 301 000 ms passes the 300 s access lifetime but not the 1800 s refresh lifetime, so a
        // refresh is expected.
        now += 301_000
        server.enqueue(MockResponse().setBody("""{"access_token":"access-2","expires_in":300,"refresh_expires_in":1800,"refresh_token":"refresh-2","token_type":"Bearer"}"""))

        val token = (runBlocking { repository.getValidToken() } as SsoResult.Success).content

        // The refresh body must carry the refresh grant and the old refresh token as form fields.
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, "grant_type=refresh_token" in body && "refresh_token=refresh-1" in body)
        assertEquals("access-2", token.accessToken)
        assertEquals(now, token.createdAt)
        assertEquals(token, store.get())
    }

    @Test
    fun `a refresh token past its lifetime, or refused by the server, ends the session`() {
        held()
        // Exactly 1800 s already counts as expired: the session ends with no request made.
        now += 1_800_000
        assertEquals(SsoError.SessionExpired, (runBlocking { repository.getValidToken() } as SsoResult.Failure).error)
        assertEquals(0, server.requestCount)
        assertNull(store.get())

        held()
        now += 301_000
        // A 400 with invalid_grant must also clear the store and end the session.
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"error":"invalid_grant","error_description":"Token is not active"}"""))
        assertEquals(SsoError.SessionExpired, (runBlocking { repository.getValidToken() } as SsoResult.Failure).error)
        assertNull(store.get())
    }

    @Test
    fun `a refresh that cannot reach the server keeps the token for a later try`() {
        val token = held()
        now += 301_000
        // With the server shut down, the refresh fails at the connection rather than with an HTTP
        // status.
        server.shutdown()

        val result = runBlocking { repository.getValidToken() }

        assertTrue(result is SsoResult.Failure && result.error is SsoError.Generic)
        assertEquals(token, store.get())
    }
}
