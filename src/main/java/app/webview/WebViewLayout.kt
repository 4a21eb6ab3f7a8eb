package app.webview

import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import app.dispatch.WebViewState

/**
 * The web view of the web view screen: [webView] with the two clients, which write what it loads
 * into [state] (app.result.ViewCallback's web view set-up, its settings too, is out of the build
 * with the moments player it also holds). It loads the address of state.content and loads again
 * whenever that address changes; the address a page asks for goes to [onShouldOverride] (or, with
 * external redirection, to [onRedirect]), and the caller decides what state.content shows next.
 * With the internal back handler, back goes back in the web view's history while it has one.
 */
@Composable
internal fun WebViewLayout(
    state: WebViewState,
    webView: WebView,
    clientExtras: CustomWebViewExtras,
    navigationProvider: NavigationProvider,
    onShouldOverride: (Url) -> Unit,
    onRedirect: (String) -> Unit,
    client: CustomWebViewClient,
    chromeClient: CustomWebChromeClient,
) {
    client.state = state
    client.navigationProvider = navigationProvider
    client.clientExtras = clientExtras
    client.onRedirection = onRedirect
    client.onShouldOverrideUrlLoading = { uri -> onShouldOverride(Url(uri.toString(), emptyMap())) }
    chromeClient.state = state

    BackHandler(enabled = clientExtras.useInternalBackHandler && navigationProvider.canGoBack.value) {
        webView.goBack()
    }
    AndroidView(
        factory = {
            webView.apply {
                (parent as? ViewGroup)?.removeView(this)
                webChromeClient = chromeClient
                webViewClient = client
            }
        },
        update = { view ->
            val content = state.content.value
            if (content.url.isNotEmpty() && content.url != view.url) {
                view.loadUrl(content.url, content.additionalHttpHeaders)
            }
        },
    )
}
