/*
 * A JUnit rule that, before each test, makes a MockWebServer answer data to every request. It
 * points the consent SDK's CONSENT_API_URL system property at the server's /consent path. It also
 * gives Robolectric's active network the internet capability so the fetch is attempted. After the
 * test it clears the property and shuts the server down.
 */
package testing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The consent backend (setting consent.api.url) on a local server that answers [data] to each fetch, with the network up. */
class LocalConsent(private val data: String) : ExternalResource() {
    /**
     * Public so a test can read the requests the server recorded.
     */
    val server = MockWebServer()

    override fun before() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(data)
        }
        // A JVM-wide system property, which is why after clears it rather than leaving it for
        // later tests.
        System.setProperty(OTPublishersHeadlessSDK.CONSENT_API_URL, server.url("/consent").toString())
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capabilities are attached to the active network, the one a connectivity check would
        // query.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    override fun after() {
        System.clearProperty(OTPublishersHeadlessSDK.CONSENT_API_URL)
        server.shutdown()
    }
}
