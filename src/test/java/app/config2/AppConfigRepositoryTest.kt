/*
 * Checks that the app configuration is fetched through the SDK holder's API client from a local
 * mock server, cached on the repository and written to shared preferences. setUp sets the key and
 * non-production flag, clears the repository's static cache and points the holder at the server,
 * so each test starts uncached. tearDown drops the holder's client and stops the server. The
 * second test fills the cache first, then checks that a 503 comes back as an error result and
 * leaves that cache in place.
 */
package app.config2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.network.errors.BlazeInternalRemoteResponseSuccess
import app.network.errors.ServiceUnavailableHttpErrorRemote
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sdk.BlazeSdkHolder

@RunWith(RobolectricTestRunner::class)
class AppConfigRepositoryTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        // The key reappears in the request query that the first test checks ("ApiKey=key-1").
        BlazeSDK.apiKey = "key-1"
        BlazeSDK.isProd = false
        // The cache is a static field that outlives a test, so it is cleared here and each test
        // only sees what it fetched itself.
        AppConfigRepository.appConfiguration = null
        // The base URL is the server root, so the request path starts at "/v1.3".
        BlazeSdkHolder.init(server.url("/").toString())
    }

    @After
    fun tearDown() {
        BlazeSdkHolder.blazeApi = null
        server.shutdown()
    }

    @Test
    fun configurationIsFetchedThroughTheHolderCachedAndStoredInTheAppsPreferences() = runBlocking {
        server.enqueue(
            MockResponse().setBody(
                """{"sdk_configurations":{"baseDomain":"blaze.test"},
                   "app_configurations":{"disableAppActivityEvents":true},
                   "imageConfig":{"storyBatchSize":"5","syncEnabled":true}}"""
            )
        )

        val result = AppConfigRepository.fetchAppConfig()

        // takeRequest returns the one request the fetch made.
        assertEquals("/v1.3/AppConfiguration?ApiKey=key-1", server.takeRequest().path)
        val configuration = (result as BlazeInternalRemoteResponseSuccess).value
        assertSame(configuration, AppConfigRepository.appConfiguration)
        assertEquals("5", AppConfigRepository.appConfiguration?.imageConfig?.storyBatchSize)
        // The Application handed its context to the holder the repository writes through.
        val preferences = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("blaze_uat_shared_preferences", Context.MODE_PRIVATE)
        // Values are stored as JSON text, so the domain string keeps its quotes and the boolean is
        // stored as "true".
        assertEquals("\"blaze.test\"", preferences.getString("shared_preferences_sdk_base_domain", null))
        assertEquals("true", preferences.getString("shared_preferences_disable_app_activity_events", null))
    }

    @Test
    fun aServerErrorIsReturnedAndLeavesTheCachedConfigurationAsItWas() = runBlocking {
        // This first fetch fills the cache, so the failing call below has something to leave
        // untouched.
        server.enqueue(MockResponse().setBody("""{"imageConfig":{"momentBatchSize":"7"}}"""))
        AppConfigRepository.fetchAppConfig()
        val cached = AppConfigRepository.appConfiguration
        server.enqueue(MockResponse().setResponseCode(503))

        val result = AppConfigRepository.fetchAppConfig()

        assertTrue(result is ServiceUnavailableHttpErrorRemote)
        // assertSame checks that the cached instance is the same one: the failed fetch did not
        // replace or clear it.
        assertSame(cached, AppConfigRepository.appConfiguration)
    }
}
