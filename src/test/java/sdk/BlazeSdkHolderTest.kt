package sdk

import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BlazeSdkHolderTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        BlazeSdkHolder.blazeApi = null
        server.shutdown()
    }

    @Test
    fun theHeldApiSendsEachFeaturesCallsToTheHost() = runBlocking {
        BlazeSDK.apiKey = "key-2"
        BlazeSdkHolder.init(server.url("/").toString())
        server.enqueue(MockResponse().setBody("""{"videos":[]}"""))
        server.enqueue(MockResponse().setResponseCode(204))

        val api = BlazeSdkHolder.blazeApi!!
        val videos = api.getVideosByLabel(maxItems = "3", labels = "news", labelsPriority = null, order = null)
        val like = api.updateMomentLike(momentId = "m1", isLiked = true)

        assertEquals("/v1.3/Videos/Labels?ApiKey=key-2&maxItems=3&labels=news", server.takeRequest().path)
        assertTrue(videos.body()!!.asJsonObject.has("videos"))
        val likeRequest = server.takeRequest()
        assertEquals("PUT /v1.3/Moments/m1/Like?ApiKey=key-2&isLiked=true", "${likeRequest.method} ${likeRequest.path}")
        assertTrue(like.isSuccessful)
    }
}
