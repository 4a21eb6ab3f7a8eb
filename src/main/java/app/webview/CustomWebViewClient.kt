/*
 * Drives the page lifecycle into the shared WebViewState and NavigationProvider: onPageStarted
 * resets loading, errors, title and icon, error callbacks collect failures, and onPageFinished
 * marks loading done and refreshes back and forward availability. All five lateinit properties
 * must be assigned before the client is attached, because every callback reads them.
 */
package app.webview

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.dispatch.WebViewState

internal class CustomWebViewClient : WebViewClient() {
    lateinit var state: WebViewState
    lateinit var navigationProvider: NavigationProvider
    lateinit var clientExtras: CustomWebViewExtras
    lateinit var onRedirection: (String) -> Unit
    lateinit var onShouldOverrideUrlLoading: (Uri) -> Unit

    /**
     * Each path returns true, so the WebView never loads a URL itself, and the callbacks decide
     * what happens. Any stored HTTP error response is cleared first.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        state.httpResponse.value = null

        if (request?.url?.toString()?.contains(clientExtras.ssoBaseUrl) == true) {

            onShouldOverrideUrlLoading(request.url)
            return true
        } else {
            // External redirection applies only to main-frame navigations that are not redirects,
            // and a missing URL is passed on as an empty string.
            if (clientExtras.useExternalRedirection && request?.isForMainFrame == true && !request.isRedirect) {
                onRedirection(request.url?.toString() ?: "")
                return true
            }

            if (request != null) {
                onShouldOverrideUrlLoading(request.url)
            }
            return true
        }
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        // Clears the main-frame error flag only when no errors were recorded for the current
        // request, so a page that rendered after an earlier failure no longer shows as failed.
        if (state.errorsForCurrentRequest.isEmpty() && state.hasMainFrameError.value) {
            state.hasMainFrameError.value = false
        }
    }

    @Suppress("WeakerAccess")
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        state.loadingState.value = LoadingState(progress = 0f)
        state.errorsForCurrentRequest.clear()
        state.pageTitle.value = null
        state.pageIcon.value = null
    }


    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // A null error is ignored and nothing is recorded.
        if (error == null) return
        else {
            state.errorsForCurrentRequest.add(WebErrorInfo(error = error, request = request))
            if (request?.isForMainFrame == true) {
                state.hasMainFrameError.value = true
            }
        }
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        // When credentials are configured, the pair is destructured and used to answer the
        // challenge, and otherwise the default handling applies.
        clientExtras.basicAuth?.let { (username, password) ->
            handler?.proceed(username, password)
            return
        }
        super.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    override fun onPageFinished(
        view: WebView?,
        url: String?
    ) {
        super.onPageFinished(view, url)
        state.loadingState.value = LoadedState
        navigationProvider.canGoBack.value = view?.canGoBack() ?: false
        navigationProvider.canGoForward.value = view?.canGoForward() ?: false
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        // Only main-frame HTTP errors are stored, so failing subresources such as images do not
        // replace the page's response.
        if (request?.isForMainFrame == true) {
            state.httpResponse.value = errorResponse
        }

        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)

        // Null URLs and inline data:text/html pages are skipped, so loading raw HTML does not
        // overwrite the tracked URL.
        if (url == null || url.startsWith("data:text/html")) return

        val content = state.content.value
        // The content is written only when the URL actually changed, which avoids redundant state
        // updates on reloads.
        if (content.url != url) {
            state.content.value = content.copy(url = url)
        }
    }

}
