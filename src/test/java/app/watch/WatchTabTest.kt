package app.watch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.navigation.MainTab
import app.tabs.setSelectedTab
import com.telvidor.main.main.MainActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import app.video3.BlVideo
import com.telvidor.main.buildlab.ui.screens.article.ArticleViewModel
import com.telvidor.main.buildlab.ui.screens.video.BlVideoPlayerActivity
import navigation.Destination
import testing.find
import testing.pauseFrames
import testing.root
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/**
 * The main activity's Watch tab: its first tab screen shows the widgets of its CMS screen (a local server), a promo
 * carousel with the items its content references name, a tap on one opening its screen (an article's HTML body as text).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WatchTabTest {
    private val server = MockWebServer()
    private lateinit var controller: ActivityController<MainActivity>

    // Compose's main dispatcher outlives a test (see MainActivityTest.settle): its queued frame is run here.
    private fun frame() {
        val callback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }
        (callback.get(AndroidUiDispatcher.Main[ContinuationInterceptor]) as Choreographer.FrameCallback).doFrame(System.nanoTime())
    }

    @After
    fun stop() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        frame()
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
    }

    private fun nodes(): List<SemanticsNode> = root(controller.get().window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)

    private fun texts() = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    // Runs animation frames and background results; view models drop an action within 300 ms of the last.
    private fun waitFor(done: () -> Boolean): Boolean {
        repeat(40) {
            if (done()) return true
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // Compose measures and places what changed when the view draws.
            controller.get().window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        }
        return done()
    }

    @Test
    fun theWatchTabShowsItsScreensWidgetsAPromoCarouselWithItsItemsWhichOpenTheirScreens() {
        val nulls = """"accountId":null,"additionalInfo":null,"commentsOn":null,"coordinates":null,"copyright":null,
            "lastModified":null,"location":null,"platform":null,"titleTranslations":null,"titleUrlSegment":null"""
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setHeader("Content-Type", "application/json").setBody(
                when {
                    // The carousel's content references: an article and a video of the CMS.
                    request.path!!.contains("/text/en/7") -> """{"type":"text","id":7,"title":"Pool A review","body":"<p>Tries</p>",$nulls}"""
                    request.path!!.contains("/video/en/8") -> """{"type":"video","id":8,"title":"Try of the week","duration":90,$nulls}"""
                    request.body.readUtf8().contains("watch_tab_one") -> """{"data":{"screen":{"id":"p","identifier":"watch_tab_one",
                      "properties":null,"widgets":[{"id":"w1","identifier":"detailed-promo-carousel","version":1,"title":"Top videos",
                      "properties":[{"label":null,"name":"title","type":"STRING","value":"Top videos"},
                      {"label":null,"name":"contentReferences","type":"STRING","value":"TEXT:7,VIDEO:8"}]}]}}}"""
                    else -> """{"data":{"screen":null}}"""
                },
            )
        }
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE)
            .edit().putString("CMS", server.url("/cms").toString()).commit()
        setSelectedTab(MainTab.Explore)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        pauseFrames()
        frame()
        waitFor { false }
        assertFalse("Top videos" in texts())
        // Explore, Matches, Team, Watch and Play.
        nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }[3].config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(texts().toString(), waitFor { texts().containsAll(listOf("Top videos", "Pool A review", "Try of the week")) })
        fun tap(text: String) = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // A video opens in the video player, an article on the app's root navigation (its view model on the screen's
        // entry); the view model drops an action within 300 ms of the last.
        Thread.sleep(310)
        tap("Try of the week")
        assertTrue(waitFor { shadowOf(controller.get()).peekNextStartedActivity() != null })
        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals(BlVideoPlayerActivity::class.java.name, started.component!!.className)
        assertEquals(BlVideo(8L, null, emptyList()), started.getParcelableExtra<BlVideo>(Destination::class.java.name))
        Thread.sleep(310)
        tap("Pool A review")
        assertTrue(waitFor { find(controller.get().viewModelStore, ArticleViewModel::class.java)?.state?.article?.articleEntity?.title == "Pool A review" })
        // Its HTML body shows as text.
        assertTrue(waitFor { "Tries" in texts().map { it.trim() } })
    }
}
