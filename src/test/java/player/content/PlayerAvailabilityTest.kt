/*
 * Checks that PlayerAvailability.isPlayable answers from the editorial switch that
 * AppConfigRepository.fetchAppConfig loads through BlazeSdkHolder's API, pointed at a
 * MockWebServer. Both repositories are global objects, so setUp and tearDown reset them around
 * each test. A fetch reads the one response enqueued before it.
 */
package player.content

import app.config2.AppConfigRepository
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sdk.BlazeSdkHolder

@RunWith(RobolectricTestRunner::class)
class PlayerAvailabilityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        // BlazeSDK settings are global and are set before init so the holder is built with them.
        BlazeSDK.apiKey = "key-1"
        BlazeSDK.isProd = false
        // The fetched configuration is static: clearing it here and in tearDown keeps one test's
        // switch out of the next.
        AppConfigRepository.appConfiguration = null
        BlazeSdkHolder.init(server.url("/").toString())
    }

    @After
    fun tearDown() {
        // Dropping the API client makes the next setUp's init build one for its own server.
        BlazeSdkHolder.blazeApi = null
        AppConfigRepository.appConfiguration = null
        server.shutdown()
    }

    @Test
    fun thePlayersAreAvailableByTheFetchedConfigurationsEditorialSwitch() = runBlocking {
        // Before any configuration is fetched, no player type is available.
        assertFalse(PlayerAvailability.isPlayable(BlazePlayerType.STORIES))
        // videosFeature has a process name but no entry in featureProcessIds.
        server.enqueue(
            MockResponse().setBody(
                """{"editorialSwitch":{"switchId":"s1","switchKey":"k1",
                   "processNames":{"storiesFeature":"stories","momentsFeature":"moments","videosFeature":"videos"},
                   "featureProcessIds":{"storiesFeature":"11","momentsFeature":"12"}}}"""
            )
        )

        // Blocks inside runBlocking until the enqueued response is read and stored in
        // appConfiguration.
        AppConfigRepository.fetchAppConfig()

        assertTrue(PlayerAvailability.isPlayable(BlazePlayerType.STORIES))
        assertTrue(PlayerAvailability.isPlayable(BlazePlayerType.MOMENTS))
        // The videos feature has no process id: that player type stays off.
        assertFalse(PlayerAvailability.isPlayable(BlazePlayerType.VIDEOS))
    }

    @Test
    fun aSwitchWithoutItsKeyTurnsEveryPlayerTypeOff() = runBlocking {
        // The switch has no switchKey; stories otherwise has both its process name and its id.
        server.enqueue(
            MockResponse().setBody(
                """{"editorialSwitch":{"switchId":"s1",
                   "processNames":{"storiesFeature":"stories"},"featureProcessIds":{"storiesFeature":"11"}}}"""
            )
        )

        AppConfigRepository.fetchAppConfig()

        // Stories has everything except the key, so the missing key alone turns it off.
        assertFalse(PlayerAvailability.isPlayable(BlazePlayerType.STORIES))
    }
}
