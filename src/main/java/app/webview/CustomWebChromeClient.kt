/*
 * Mirrors the WebView's title, icon and load progress into a shared WebViewState and forwards
 * fullscreen custom-view events to assignable callbacks. The state property must be set before the
 * WebView reports anything, otherwise the first callback throws for an uninitialized lateinit.
 */
package app.webview

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import app.dispatch.WebViewState

internal class CustomWebChromeClient : WebChromeClient() {

    lateinit var state: WebViewState

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        state.pageTitle.value = title
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
        state.pageIcon.value = icon
    }

    /**
     * Supplies a blank 10 by 10 bitmap as the poster shown for videos before playback.
     */
    override fun getDefaultVideoPoster(): Bitmap? {
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)

        // Progress reports that arrive after the page finished loading are ignored, so a late
        // callback cannot move LoadedState back to loading.
        if (state.loadingState.value is LoadedState) {
            return
        }
        // Progress arrives as 0 to 100 and is scaled to a fraction, for example 45 becomes 0.45f.
        state.loadingState.value = LoadingState(progress = newProgress / 100.0f)
    }

    var onShowCustomView: () -> Unit = { }
    var onHideCustomView: () -> Unit = { }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // Only a FrameLayout custom view triggers the show callback, and any other view is
        // ignored.
        if (view is FrameLayout) {
            onShowCustomView.invoke()
            // No Activity reference is held here, so this cast yields null
            null as? Activity
        }
    }

    override fun onHideCustomView() {
        onHideCustomView.invoke()
    }

}
