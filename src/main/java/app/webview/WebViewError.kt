/*
 * Pairs a WebView resource error with its request, which may be null.
 */
package app.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest

public data class WebViewError constructor(
    public val request: WebResourceRequest?,
    public val error: WebResourceError,
)
