package interactions

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.HapticFeedbackConstants
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The web page of an interaction (poll, quiz ...) laid over a story page or a moment. The page
 * talks back through [BlazeJsBridge]: [postResponse] carries the user's answer (parsed by
 * [InteractionResponseParser]), [postMessage] an action for the player, [readyToDisplay] that it
 * can be shown ([WebViewReadyCallback] then runs [onReady]). Each call reaches the holder on the
 * main thread.
 */
class HtmlInteractionView(context: Context) : WebView(context), BlazeJsBridge {

    @JvmField
    var interactionId: String? = null

    @JvmField
    var onReady: (() -> Unit)? = null

    private var onResponse: ((String) -> Unit)? = null

    private var onMessage: ((String) -> Unit)? = null

    private val scope = MainScope()

    init {
        setBackgroundColor(Color.TRANSPARENT)
        setup()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setup() {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webChromeClient = BlazeWebChromeClient()
        addJavascriptInterface(this, BRIDGE_NAME)
    }

    /**
     * Loads [htmlUrl] for the interaction [interactionId]; once the page has loaded it is handed its
     * start data (the newest that an answer left for this interaction, else [initData]), the
     * [designOverrides] and the answer the user already gave. The view shows when the page says it
     * is ready.
     */
    fun loadHtml(
        interactionId: String,
        htmlUrl: String,
        initData: String,
        designOverrides: String,
        userAnswer: String?,
        onResponse: (String) -> Unit,
        onMessage: (String) -> Unit,
    ) {
        this.interactionId = interactionId
        this.onResponse = onResponse
        this.onMessage = onMessage
        this.onReady = { visibility = View.VISIBLE }
        val data = InteractionStatusRepository.initDataCache[interactionId] ?: initData
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                val args = listOf(data, designOverrides, userAnswer ?: "")
                    .joinToString(",") { JSONObject.quote(it) }
                @Suppress("UNCHECKED_CAST")
                view.evaluateJavascript("$INIT_FUNCTION($args)", EvaluateJsCallback() as ValueCallback<String>)
            }
        }
        loadUrl(htmlUrl)
    }

    @JavascriptInterface
    override fun hapticFeedback(str: String) {
        scope.launch { performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY) }
    }

    @JavascriptInterface
    override fun postMessage(str: String) {
        scope.launch { onMessage?.invoke(str) }
    }

    @JavascriptInterface
    override fun postResponse(str: String) {
        val callback = onResponse ?: return
        scope.launch { InteractionResponseParser(this@HtmlInteractionView, str, callback, null).invoke(null) }
    }

    @JavascriptInterface
    override fun readyToDisplay() {
        scope.launch { WebViewReadyCallback(this@HtmlInteractionView, null).invoke(null) }
    }

    override fun destroy() {
        scope.cancel()
        onReady = null
        onResponse = null
        onMessage = null
        super.destroy()
    }

    companion object {
        @JvmField
        val stability: Int = 0

        private const val BRIDGE_NAME = "BlazeJsBridge"
        private const val INIT_FUNCTION = "initialize"
    }
}
