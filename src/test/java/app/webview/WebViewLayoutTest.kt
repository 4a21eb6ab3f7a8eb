/*
 * Puts WebViewLayout in a Robolectric activity on a real WebView, with the client and chrome
 * client taken from the web view model's screen state, then calls those clients' callbacks by hand
 * and reads the shared WebViewState they update. show() composes the layout and runs the looper,
 * so every test calls it before touching the clients. A tapped link goes from
 * shouldOverrideUrlLoading through the lambda given to WebViewLayout into model.setAction. The
 * model's new URL is then copied into state.content by the test, and the layout loads whatever
 * that content holds.
 */
package app.webview

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.snapshots.Snapshot
import app.dispatch.WebViewState
import com.telvidor.main.common.base.webview.MelvaRioViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import webviewscreen.WebViewRequest
import webviewscreen.WebViewState as ScreenState

/**
 * The web view screen's page: the web view model's clients on a web view that WebViewLayout
 * shows. Robolectric's WebView fetches nothing; it reports its loads to the clients when told.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewLayoutTest {

    /** Runs the Compose work still posted, so that no later test finds it dropped. */
    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The second address lies under the first, so both count as pages of the same site.
     */
    private val first = "http://localhost:8080/webviews/bar-finder"
    private val second = "http://localhost:8080/webviews/bar-finder/paris"
    /**
     * Created, started and resumed as each test instance is built, so every test gets its own
     * activity, WebView and model.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val webView = WebView(activity)
    private val model = MelvaRioViewModel()
    /**
     * The clients come from this first state; after an action the tests read model.state again to
     * find the new URL.
     */
    private val screen = model.state as ScreenState
    /**
     * Starts on the first address with no headers, which is what show() makes the WebView load.
     */
    private val state = WebViewState(Url(first, emptyMap()))

    /**
     * The defaults keep links inside the app and ignore redirects; test three passes both to see
     * links sent out.
     */
    private fun show(extras: CustomWebViewExtras = extras(), onRedirect: (String) -> Unit = {}) {
        activity.setContent {
            // The fifth argument turns each link the layout reports into a WebViewRequest action
            // on the model.
            WebViewLayout(
                state, webView, extras, NavigationProvider(),
                { model.setAction(WebViewRequest(Uri.parse(it.url))) }, onRedirect,
                screen.webViewClient, screen.webChromeClient,
            )
        }
        // Runs the posted composition so the WebView has already been told to load before show()
        // returns.
        idle()
    }

    /**
     * Only the first flag varies; the two addresses are the base and the sign-in address that test
     * three expects to stay in the app.
     */
    private fun extras(external: Boolean = false) =
        CustomWebViewExtras(external, true, true, null, "http://localhost:8080", "http://localhost:8080/sso", false)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A main-frame GET with a gesture; mainFrame = false makes it look like a sub-resource such as
     * an image.
     */
    private fun request(url: String, mainFrame: Boolean = true) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun loadsThePageAndHandsALinkToTheViewModel() {
        // Each load from here on reports a page that loads in full.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks()
        // Set up before show() so the very first load already runs the start, commit and finish
        // callbacks.
        show()
        assertEquals(first, shadowOf(webView).lastLoadedUrl)
        assertEquals(LoadedState, state.loadingState.value)

        // True means the WebView does not follow the link itself; the link goes to the model
        // instead.
        assertTrue(screen.webViewClient.shouldOverrideUrlLoading(webView, request(second)))
        // Lets the model handle the WebViewRequest before its state is read.
        idle()
        assertEquals(second, (model.state as ScreenState).url)
        state.content.value = Url(second, emptyMap())
        // Makes the write to state.content visible to the composition, which the idle below then
        // recomposes, so the WebView loads the second address.
        Snapshot.sendApplyNotifications()
        idle()
        assertEquals(second, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun onlyMainFrameErrorsMarkThePageAndACleanCommitClearsTheMark() {
        show()
        val client = screen.webViewClient
        val error = object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        // An error on an image of the page leaves the page flag unset.
        client.onReceivedError(webView, request("$first/logo.png", mainFrame = false), error)
        assertFalse(state.hasMainFrameError.value)
        client.onReceivedError(webView, request(first), error)
        assertTrue(state.hasMainFrameError.value)
        // A 404 is stored as the page's HTTP response, apart from the network-error flag.
        client.onReceivedHttpError(webView, request(first), WebResourceResponse("text/html", "utf-8", 404, "Not Found", emptyMap(), null))
        assertEquals(404, state.httpResponse.value?.statusCode)
        // The errors belong to the page that gathered them: the next page starts clean.
        client.onPageStarted(webView, second, null)
        // Starting a new page empties the errors gathered for the previous request.
        assertTrue(state.errorsForCurrentRequest.isEmpty())
        client.onPageCommitVisible(webView, second)
        assertFalse(state.hasMainFrameError.value)

        // Progress reported after the page finished does not make it load again.
        client.onPageFinished(webView, second)
        // Progress of 40 would mean loading if it were taken as it is; the finished page stays in
        // LoadedState.
        screen.webChromeClient.onProgressChanged(webView, 40)
        assertEquals(LoadedState, state.loadingState.value)
    }

    @Test
    fun externalRedirectionSendsUserLinksOutButKeepsSignInLinks() {
        val redirected = mutableListOf<String>()
        // external = true makes links outside the site go to the redirect callback collected here.
        show(extras(external = true)) { redirected += it }
        Thread.sleep(310)
        assertTrue(screen.webViewClient.shouldOverrideUrlLoading(webView, request("https://tickets.example/")))
        // The sign-in address sits under the SSO prefix in extras(), so it is overridden but
        // handed to the model instead of redirected.
        assertTrue(screen.webViewClient.shouldOverrideUrlLoading(webView, request("http://localhost:8080/sso/login")))
        idle()
        // Only the outside link was redirected.
        assertEquals(listOf("https://tickets.example/"), redirected)
        assertEquals("http://localhost:8080/sso/login", (model.state as ScreenState).url)
    }

    @Test
    fun aPagesFullscreenVideoRequestReachesTheScreenWithoutACrash() {
        var shown = 0
        // The screen's chrome client hands a full-screen view to this settable callback.
        screen.webChromeClient.onShowCustomView = { shown++ }
        // Calls the chrome client's override with a null callback; the count below shows the view
        // reached the callback once.
        screen.webChromeClient.onShowCustomView(FrameLayout(activity), null)
        assertEquals(1, shown)
    }
}
