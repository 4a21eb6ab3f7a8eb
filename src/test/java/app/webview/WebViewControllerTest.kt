package app.webview

import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewControllerTest {

    @Test
    fun backCommandEmittedWhileAPageIsLoadedTakesTheWebViewBack() {
        val scope = CoroutineScope(Dispatchers.Main)
        val controller = WebViewController(scope)
        val webView = WebView(ApplicationProvider.getApplicationContext())
        webView.loadUrl("http://localhost/first.html")
        webView.loadUrl("http://localhost/second.html")
        shadowOf(webView).setCanGoBack(true)

        scope.launch { controller.loadPage(webView) }
        shadowOf(Looper.getMainLooper()).idle()
        scope.launch { NavigationCommandCoroutine(controller, 0).invoke() }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, shadowOf(webView).goBackInvocations)
        scope.cancel()
    }
}
