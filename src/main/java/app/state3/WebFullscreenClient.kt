/*
 * Bridges WebChromeClient callbacks to app state and full-screen video. onShowCustomView moves the
 * player view into the web view's root view and unlocks orientation, and onHideCustomView undoes
 * that. The page callbacks write progress, icon and title into state, which is lateinit and must
 * be assigned before any of them runs.
 */
package app.state3

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import app.state4.IdleState
import app.state4.LoadingState
import app.state4.StateHolder

/** Shows web page videos full screen and reports page progress, icon and title to [state]. */
class WebFullscreenClient(
    val onShowCallback: () -> Any?,
    val onHideCallback: () -> Any?
) : WebChromeClient() {
    lateinit var state: StateHolder
    var webView: WebView? = null
    var customView: View? = null

    override fun onHideCustomView() {
        val rootView = webView?.rootView as? ViewGroup
        val context = webView?.context as? Activity
        // Hiding always requests portrait, not the orientation that was in place before showing.
        context?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        customView?.visibility = View.GONE
        rootView?.removeView(customView)
        customView = null
        onHideCallback.invoke()
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Progress is ignored while the state is idle; otherwise it is scaled to a fraction, e.g.
        // 45 becomes 0.45.
        if (state.loadState.value is IdleState) return
        state.loadState.value = LoadingState(newProgress / 100f)
    }

    override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
        state.selection.value = icon
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        state.pendingRequest.value = title
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // Only FrameLayout views are shown; for any other view, onShowCallback is not called.
        if (view is FrameLayout) {
            onShowCallback.invoke()
            val rootView = webView?.rootView as? ViewGroup
            val context = webView?.context as Activity
            // Removing the view from the root first keeps addView from failing when the view is
            // already the root's child.
            rootView?.removeView(view)
            customView = view
            // The video fills the whole root view.
            rootView?.addView(customView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            customView?.run {
                requestFocus()
                visibility = View.VISIBLE
                context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
            }
        }
    }
}
