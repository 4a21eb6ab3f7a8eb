package app.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest

/**
 * One error the web view reported while loading the current page, with the request that failed.
 */
data class WebErrorInfo(
    val error: WebResourceError,
    val request: WebResourceRequest?,
)
