package testing

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import remoteconfig.RemoteConfig

/**
 * The RUGBY_API setting pointed at a local server that answers every request (the main screen's
 * menu asks too) with event e7's teams, Wales (id 2) and Fiji (id 1); e7 is the remote config's event.
 */
open class LocalRugbyApi : ExternalResource() {
    val server = MockWebServer()

    override fun before() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"event":{"id":"e7"},"teams":[""" +
                """{"id":"2","name":"Wales","abbreviation":"WAL"},{"id":"1","name":"Fiji","abbreviation":"FIJ"}]}""")
        }
        System.setProperty(RemoteConfig.ENVIRONMENT_PROPERTY, "e7")
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putString("RUGBY_API", server.url("/api").toString()).commit()
    }

    override fun after() {
        shadowOf(Looper.getMainLooper()).idle()
        System.clearProperty(RemoteConfig.ENVIRONMENT_PROPERTY)
        server.shutdown()
    }
}
