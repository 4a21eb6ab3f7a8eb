/*
 * Applies each command from WebViewController.events to the wrapped WebView: BACK steps back in
 * its history, and STOP_LOADING halts the current load.
 */
package app.webview

import android.webkit.WebView
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies each command collected from WebViewController.events to [webView].
 */
internal class WebViewCommandCollector(
    private val webView: WebView,
    private val variant: Int,
) : FlowCollector<WebViewCommand> {
    override suspend fun emit(value: WebViewCommand) {
        when (value) {
            WebViewCommand.BACK -> webView.goBack()
            WebViewCommand.STOP_LOADING -> webView.stopLoading()
        }
    }
}
