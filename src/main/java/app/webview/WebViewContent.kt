/*
 * Passes the WebView, its two clients, the shared state, the navigation provider, the
 * configuration and the override and redirect callbacks straight to WebViewLayout, adding no
 * behavior of its own.
 */
package app.webview

import android.webkit.WebView
import androidx.compose.runtime.Composable
import app.dispatch.WebViewState

@Composable
private fun WebViewContent(
    state: WebViewState,
    webView: WebView,
    clientExtras: CustomWebViewExtras,
    navigationProvider: NavigationProvider,
    onNewUrl: (Url) -> Unit,
    onShouldOverride: (Url) -> Unit,
    onRedirect: (String) -> Unit,
    client: CustomWebViewClient,
    chromeClient: CustomWebChromeClient,
) {

    WebViewLayout(
        state = state,
        webView = webView,
        clientExtras = clientExtras,
        navigationProvider = navigationProvider,
        onShouldOverride = onShouldOverride,
        onRedirect = onRedirect,
        client = client,
        chromeClient = chromeClient,
    )
}
