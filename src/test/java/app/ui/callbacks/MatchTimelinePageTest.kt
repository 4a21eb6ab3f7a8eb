package app.ui.callbacks

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.telvidor.main.main.MainActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.LocalCms
import testing.await
import testing.nodes

/** The match centre's Timeline tab (a match link in the main activity) shows the match's timeline web page. */
@RunWith(RobolectricTestRunner::class)
class MatchTimelinePageTest {
    @get:Rule
    val cms = LocalCms()
    private val server = MockWebServer()

    @After
    fun stop() {
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theTimelineTabLoadsTheMatchsTimelinePage() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = if (request.path!!.contains("/match/M1/summary")) {
                MockResponse().setBody("""{"match":{"matchId":"M1","status":"COMPLETED",""" +
                    """"teams":[{"id":"t1","name":"France"},{"id":"t2","name":"Fiji"}],"scores":[27,12]}}""")
            } else MockResponse().setResponseCode(404)
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("RUGBY_API", server.url("/api").toString()).commit()
        val intent = Intent(context, MainActivity::class.java).setData(Uri.parse("rwc25:///M1/b/t/h"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        fun texts() = nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        await { "27 - 12" in texts() }
        nodes(activity).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Timeline" } }
            .let { tab -> generateSequence(tab) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        await { webView(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        // The Prod site (no environment stored), the device's language, the light theme.
        assertEquals(
            "https://www.tournamentsite.example/2027/en/webviews/match-centre/m1?themeMode=light#timeline",
            shadowOf(webView(activity.window.decorView)!!).lastLoadedUrl,
        )
    }
}
