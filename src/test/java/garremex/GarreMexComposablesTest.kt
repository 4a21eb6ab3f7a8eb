package garremex

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.telvidor.main.main.MainActivity
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.nodes

/**
 * The match-centre graph's screen, opened from the app's start by its link (the main activity's
 * graph, app/navigation2's ScreenActionDispatcher): the route's match comes from the rugby API and
 * shows under the header, whose back button leaves the screen (the app starts again at the link's
 * parents).
 */
@RunWith(RobolectricTestRunner::class)
class GarreMexComposablesTest {
    @get:Rule
    val cms = testing.LocalCms()

    private val server = MockWebServer()

    @After
    fun stop() {
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
    }

    @Test
    fun aMatchLinkOpensTheMatchCentreOnThatMatchAndBackLeavesIt() {
        // The match's summary, for the screen and its line-ups page.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"match":{"matchId":"m1","status":"COMPLETED",""" +
                """"teams":[{"id":"t1","name":"France","abbreviation":"FRA"},{"id":"t2","name":"Fiji","abbreviation":"FIJ"}],""" +
                """"scores":[27,12]},"teams":[]}""")
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putString("RUGBY_API", server.url("/api").toString()).commit()
        val intent = Intent(context, MainActivity::class.java).setData(Uri.parse("rwc25:///m1/tag/t9/ref"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (nodes(activity).any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "27 - 12" } == true }) break
            Thread.sleep(10)
        }
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertTrue(request.path!!.startsWith("/api/rugby/v3/match/m1/summary"))
        val texts = nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.toString(), texts.containsAll(listOf("France", "27 - 12", "Fiji")))

        // The view model drops an action that comes within 300 ms of its start.
        Thread.sleep(350)
        val back = nodes(activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        back.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Up from a linked screen starts the app again at the link's parents, as navigation does.
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
