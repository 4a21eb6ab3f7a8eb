package app.blaze.ui

import android.os.Looper
import app.video.datasource.VideoRepository
import com.ixsafen.blazesdk.features.videos.players.ui.VideosPlayerActivity
import com.ixsafen.blazesdk.shared.BlazeSDK
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.BlazeSdkHolder

@RunWith(RobolectricTestRunner::class)
class PlayerFragmentTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        VideoRepository.removeDataSource("playlist-1")
        BlazeSdkHolder.blazeApi = null
        server.shutdown()
    }

    @Test
    fun thePlayerOpenedOnAPlaylistShowsItsServedVideos() {
        val app = RuntimeEnvironment.getApplication()
        BlazeSDK.apiKey = "key-1"
        BlazeSDK.application = app
        BlazeSdkHolder.init(server.url("/").toString())
        server.enqueue(MockResponse().setBody("""{"result":[
            {"id":"v1","title":"One","duration":6.0,"poster":{"url":"https://cdn.test/v1.jpg"},
             "baseLayer":{"type":"IMAGE","layerGroup":{"items":[{"url":"https://cdn.test/v1.png"}]}}},
            {"id":"v2","title":"Two","duration":6.0,"poster":{"url":"https://cdn.test/v2.jpg"},
             "baseLayer":{"type":"IMAGE","layerGroup":{"items":[{"url":"https://cdn.test/v2.png"}]}}}]}"""))

        VideosPlayerActivity.start(app, "playlist-1")
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(VideosPlayerActivity::class.java, intent).setup().get()
        val fragment = activity.p!!

        assertEquals("/v1.3/Videos/Ids?ApiKey=key-1&ids=playlist-1", server.takeRequest(5, TimeUnit.SECONDS)?.path)
        val deadline = System.currentTimeMillis() + 5000
        while (fragment.viewModel.playablesState.value.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf("v1", "v2"), fragment.viewModel.playablesState.value.map { it.itemId })
    }
}
