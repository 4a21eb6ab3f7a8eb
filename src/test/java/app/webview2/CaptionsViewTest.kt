package app.webview2

import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CaptionsViewTest {

    @Test
    fun thePagesReadyCallMarksTheViewReadyAndCallsTheHolderOnTheMainThread() {
        val view = CaptionsView(ApplicationProvider.getApplicationContext())
        view.setup()
        var calls = 0
        view.loadAndInitialize { calls++ }
        assertEquals("file:///android_asset/blaze_captions.html", shadowOf(view).lastLoadedUrl)
        assertFalse(view.readyToDisplay)

        // The page calls the bridge on the web view's thread; the view changes on the main thread.
        view.readyToDisplay()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(view.readyToDisplay)
        assertEquals(1, calls)
        view.destroy()
    }

    @Test
    fun theBridgeGivesThePageItsReadyCall() {
        val view = CaptionsView(ApplicationProvider.getApplicationContext())
        view.setup()
        // A WebView lets the page call only the bridge's methods marked @JavascriptInterface.
        val bridge = shadowOf(view).getJavascriptInterface("BlazeCaptions")
        assertTrue(bridge.javaClass.getMethod("readyToDisplay").isAnnotationPresent(JavascriptInterface::class.java))
        view.destroy()
    }
}
