/*
 * Points the SDK holder at a mock server that answers two token requests in the order they were
 * queued. With no stored tokens, refreshTokenAndLock first POSTs a login carrying the external
 * user id. The next call PUTs a refresh with the refresh token saved from that login. The first
 * value of each returned pair is the access token.
 */
package auth2

import androidx.test.core.app.ApplicationProvider
import appcontext.AppContextHolder
import com.ixsafen.blazesdk.shared.BlazeSDK
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sdk.BlazeSdkHolder

@RunWith(RobolectricTestRunner::class)
class SessionManagerTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        // Clears the holder's API so the next test builds it again against its own server.
        BlazeSdkHolder.blazeApi = null
        server.shutdown()
    }

    @Test
    fun aUserWithoutTokensLogsInAndTheNextRefreshSendsTheStoredTokens() {
        // Context and key are set before init, which the holder may read while setting up.
        AppContextHolder.context = ApplicationProvider.getApplicationContext()
        BlazeSDK.apiKey = "key-1"
        BlazeSdkHolder.init(server.url("/").toString())
        server.enqueue(MockResponse().setBody("""{"accessToken":"a1","refreshToken":"r1","userId":"u1"}"""))
        server.enqueue(MockResponse().setBody("""{"accessToken":"a2","refreshToken":"r2","userId":"u1"}"""))

        assertEquals("a1", SessionManager.refreshTokenAndLock("ext-1").first)
        val login = server.takeRequest()
        assertEquals("POST", login.method)
        assertTrue(login.body.readUtf8().contains("\"externalUserId\":\"ext-1\""))

        // The call does not log in again; it sends the refresh token r1 from the first answer.
        assertEquals("a2", SessionManager.refreshTokenAndLock("ext-1").first)
        val refresh = server.takeRequest()
        assertEquals("PUT", refresh.method)
        assertTrue(refresh.body.readUtf8().contains("\"refreshToken\":\"r1\""))
    }
}
