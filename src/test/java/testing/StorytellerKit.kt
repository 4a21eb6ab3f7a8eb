package testing

import android.content.ContentProvider
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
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

/** One second of silence: a mono 16-bit 8 kHz WAV file, a video the kit's player plays. */
fun wav(): ByteArray {
    val dataSize = 16000
    val out = Buffer()
    out.writeUtf8("RIFF").writeIntLe(36 + dataSize).writeUtf8("WAVE")
    out.writeUtf8("fmt ").writeIntLe(16).writeShortLe(1).writeShortLe(1).writeIntLe(8000).writeIntLe(16000)
        .writeShortLe(2).writeShortLe(16)
    out.writeUtf8("data").writeIntLe(dataSize).write(ByteArray(dataSize))
    return out.readByteArray()
}
