/*
 * Launches MainActivity under Robolectric with the LocalCms rule and finds the WebView by walking
 * the decor view tree. One test opens with a bar-finder deep link, checks the web view's loaded
 * address, and checks that back removes it. The other starts without a link, then delivers it
 * through newIntent and checks that the web view appears. settleFrames advances the main looper
 * two seconds so navigation and Compose frames run before each check.
 */
package app.navigation9

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.telvidor.main.main.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The host's navigation: MainActivity's bar-finder link opens the web view screen on its address,
 * and back returns to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class MainNavHostTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()


    /** Runs the Compose work still posted, so that no later test finds it dropped. */
    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * idleFor moves the looper clock ahead 2 s and runs delayed posts that fall due, unlike idle,
     * which runs only what is due now.
     */
    private fun settleFrames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * Depth-first search returning the first WebView, children in index order. It returns null
     * when the tree holds none, which the tests read as the web view screen being gone.
     */
    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    /**
     * A null link gives an intent with no data, which is a plain launch.
     */
    private fun intent(link: String?) =
        Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).setData(link?.let(Uri::parse))

    @Test
    fun aDeepLinkOpensTheWebViewScreenAndBackLeavesIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent("telvidor://bar-finder")).setup().get()
        settleFrames()
        val webView = find(activity.window.decorView)!!
        assertEquals(
            "https://www.tournamentsite.example/2027/en/webviews/bar-finder?webview=true&themeMode=",
            shadowOf(webView).lastLoadedUrl,
        )

        activity.onBackPressedDispatcher.onBackPressed()
        settleFrames()
        assertNull(find(activity.window.decorView))
    }

    @Test
    fun aLinkThatArrivesWhileTheMainScreenShowsOpensTheWebView() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent(null)).setup()
        settleFrames()
        assertNull(find(controller.get().window.decorView))

        // newIntent delivers the intent to the activity already created and resumed, the path
        // taken by a link that arrives while the app runs.
        controller.newIntent(intent("telvidor://bar-finder"))
        settleFrames()
        assertEquals(
            "https://www.tournamentsite.example/2027/en/webviews/bar-finder?webview=true&themeMode=",
            shadowOf(find(controller.get().window.decorView)!!).lastLoadedUrl,
        )
    }
}
