/*
 * Hosts MainNavHost in a ComponentActivity through setContent. The MainNavigator and
 * WebViewNavigator are remembered per nav controller, and the latter is captured for the test
 * body. After the first composition no WebView exists. open is then called and the looper advanced
 * two seconds so navigation and composition run, after which the WebView found in the tree must
 * have loaded the given address.
 */
package app.navigation9

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The effects' web view navigator opens an address in the host's web view screen. */
@RunWith(RobolectricTestRunner::class)
class WebViewNavigatorTest {

    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun openShowsTheAddressInTheWebViewScreen() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Assigned only during composition, so reading it before the first composition has run
        // would throw UninitializedPropertyAccessException; the looper idle below makes sure it
        // has run.
        lateinit var webViews: WebViewNavigator
        activity.setContent {
            val controller = rememberNavController()
            // Keyed on the controller, so recompositions keep the same MainNavigator and the same
            // WebViewNavigator bound to it.
            val navigator = remember(controller) { MainNavigator(controller) }
            webViews = remember(navigator) { WebViewNavigator(navigator) }
            MainNavHost(navigator, activity, null) {}
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        assertNull(find(activity.window.decorView))

        webViews.open("https://www.tournamentsite.example/2027/en/tickets")
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals("https://www.tournamentsite.example/2027/en/tickets", shadowOf(find(activity.window.decorView)!!).lastLoadedUrl)
    }
}
