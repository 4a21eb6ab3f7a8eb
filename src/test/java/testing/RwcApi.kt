package testing

import android.os.Looper
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf

/** A test of the older screens (com.pl.rwc), whose rugby and CMS APIs [server] serves through the `rwc.api.url` setting. */
abstract class RwcApiTest {

    protected val server = MockWebServer()

    @Before
    fun startRwcApi() {
        server.start()
        System.setProperty("rwc.api.url", server.url("/").toString())
    }

    @After
    fun stopRwcApi() {
        shadowOf(Looper.getMainLooper()).idle()
        System.clearProperty("rwc.api.url")
        server.shutdown()
    }
}
