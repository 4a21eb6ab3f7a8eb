package gc

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import javax.inject.Inject

/**
 * Loads the web view screen's pages: each address the web view moves to goes to the view, and
 * a finished page shows the content, or the error where the page itself failed to load.
 */
class WebViewPresenter @Inject constructor(view: WebViewView) {

    private var view: WebViewView? = view

    @SuppressLint("SetJavaScriptEnabled")
    fun loadUrl(webView: WebView, url: String) {
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = Client()
        webView.loadUrl(url)
    }

    fun reload(webView: WebView) {
        webView.reload()
    }

    fun detachView() {
        view = null
    }

    private inner class Client : WebViewClient() {
        private var failed = false

        override fun onPageStarted(webView: WebView, url: String?, favicon: Bitmap?) {
            failed = false
            view?.onUrlChanged(url)
        }

        override fun onReceivedError(webView: WebView, request: WebResourceRequest, error: WebResourceError) {
            if (request.isForMainFrame) failed = true
        }

        override fun onPageFinished(webView: WebView, url: String?) {
            view?.showContent(!failed)
        }
    }
}
