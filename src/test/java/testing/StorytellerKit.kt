package testing

import android.content.ContentProvider
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric

/**
 * The stories kit (com/torsano) against a local server that answers by [answer]: its API setting
 * (`storyteller.api.url`) points at [server], and its content provider sets the kit up, as the
 * system creates it before the app.
 */
class StorytellerKit(private val answer: (RecordedRequest) -> MockResponse) : ExternalResource() {
    val server = MockWebServer()

    override fun before() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        server.start()
        System.setProperty("storyteller.api.url", server.url("/").toString())
        @Suppress("UNCHECKED_CAST")
        val provider = Class.forName("com.torsano.device.contentprovider.StorytellerContentProvider") as Class<ContentProvider>
        Robolectric.buildContentProvider(provider).create()
    }

    override fun after() {
        System.clearProperty("storyteller.api.url")
        server.shutdown()
    }
}
