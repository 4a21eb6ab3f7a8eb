/*
 * Launches the main activity on a video deep link, with the CMS setting pointing at a mock server
 * that answers two requests in order. The test finds the video view model in the activity's view
 * model store and waits for its player state. It then checks the video's title and the path of the
 * first request the server received.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.telvidor.main.buildlab.ui.screens.video.BlVideoViewModel
import com.telvidor.main.main.MainActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.await
import testing.find

/** The home graph (app/navigation2's ScreenActionDispatcher, index 6) in the main activity's host. */
@RunWith(RobolectricTestRunner::class)
class HomeGraphTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()

    private val server = MockWebServer()

    @After
    fun stop() {
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
    }

    @Test
    fun aVideoLinkOpensTheHomeGraphsVideoScreenOnThatVideo() {
        // Responses are served in enqueue order: the video first, then an empty content list.
        server.enqueue(MockResponse().setBody("""{"id":7,"title":"Final","titleUrlSegment":"final","tags":[]}"""))
        server.enqueue(MockResponse().setBody("""{"content":[]}"""))
        val context = ApplicationProvider.getApplicationContext<Context>()
        // commit writes synchronously, before the activity reads the setting.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("CMS", server.url("/cms").toString()).commit()
        val intent = Intent(context, MainActivity::class.java).setData(Uri.parse("rwc25:///7"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The video destination's view model, from the activity's factory, reads the link's video.
        val video = find(activity.viewModelStore, BlVideoViewModel::class.java)!!
        // The player state fills in once the video has been fetched and decoded.
        await { video.state.player != null }
        assertEquals("Final", video.state.player!!.video.title)
        // takeRequest returns the earliest request, so this checks that the video fetch came
        // first, for video 7 in English.
        assertEquals("/cms/content/tournament/VIDEO/en/7", server.takeRequest().path)
    }
}
