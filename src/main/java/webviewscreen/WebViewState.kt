package webviewscreen

import android.webkit.WebView
import app.webview.CustomWebChromeClient
import app.webview.CustomWebViewClient
import refresh.ScreenState
import webcontent.WebContentState

/** The web view screen's state: the loader, the current URL, the web view and its clients, and its content. */
internal data class WebViewState(
    val isLoaderVisible: Boolean,
    val url: String?,
    val webView: WebView?,
    val webViewClient: CustomWebViewClient,
    val webChromeClient: CustomWebChromeClient,
    val webContentState: WebContentState,
) : ScreenState
