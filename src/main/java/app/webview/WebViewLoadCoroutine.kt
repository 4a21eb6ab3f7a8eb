package app.webview

import android.webkit.WebView

internal class WebViewLoadCoroutine constructor(
    private val controller: WebViewController,
    private val webView: WebView,
    private val variant: Int,
) {
    // Variant 0 hands over to the controller, variant 1 applies every emitted command to the view.
    public suspend operator fun invoke(): Nothing {
        // Variant 0 reaches the same collection through loadPage, which first switches to the main
        // dispatcher.
        if (variant == 0) {
            controller.loadPage(webView)
        } else {
            // Collecting a SharedFlow never completes normally, so this only ends by cancellation,
            // matching the Nothing return.
            controller.events.collect(WebViewCommandCollector(webView, 0))
        }
    }
}
