package app.webview2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.core.view.isVisible
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The players' closed-captions layer: a transparent web page laid over the player. The page tells
 * through [WebReadyListener.readyToDisplay] when it can show captions; [ReadyToDisplayAction] then
 * marks the view ready on the main thread and calls the callback that [loadAndInitialize] set.
 */
class CaptionsView(context: Context) : WebView(context), WebReadyListener {

    @JvmField
    var readyToDisplay: Boolean = false

    @JvmField
    var readyCallback: (() -> Unit)? = null

    /** Whether the captions faded in since the last [reset]; the players fade them in once. */
    var fadedIn: Boolean = false

    private val scope = MainScope()

    /** Transparent, hidden until the page is ready, with the page's bridge to this view. */
    @SuppressLint("SetJavaScriptEnabled")
    fun setup() {
        setBackgroundColor(Color.TRANSPARENT)
        isVisible = false
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        settings.javaScriptEnabled = true
        addJavascriptInterface(this, BRIDGE_NAME)
    }

    /** Loads the captions page; [onCaptionsTrackChanged] runs each time the page says it is ready. */
    fun loadAndInitialize(onCaptionsTrackChanged: () -> Unit) {
        readyToDisplay = false
        readyCallback = onCaptionsTrackChanged
        loadUrl(PAGE_URL)
    }

    /** Hides the captions until the player fades them in again. */
    fun reset() {
        fadedIn = false
        isVisible = false
    }

    @JavascriptInterface
    override fun readyToDisplay() {
        // Called on the web view's JavaScript thread; the view is touched on the main thread only.
        scope.launch { ReadyToDisplayAction(this@CaptionsView, null).invoke(null) }
    }

    override fun destroy() {
        scope.cancel()
        readyCallback = null
        super.destroy()
    }

    private companion object {
        const val BRIDGE_NAME = "BlazeCaptions"
        const val PAGE_URL = "file:///android_asset/blaze_captions.html"
    }
}
