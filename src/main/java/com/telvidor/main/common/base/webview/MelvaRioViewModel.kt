/*
 * Keeps the state of a web view screen. It starts with the loader shown, new web view and chrome
 * clients, and an empty Url. URL change and request events store the new url in state. Load events
 * are routed to a video callback or a deep link callback, and reload calls reload on the WebView
 * held in state. Every branch casts state to WebViewState, so the state must stay that type.
 */
package com.telvidor.main.common.base.webview

import android.view.ViewGroup
import app.state3.BaseState
import webviewscreen.WebViewState
import webviewscreen.WebViewUrlChanged
import webviewscreen.WebViewRequest
import webviewscreen.WebViewUrlLoad
import webviewscreen.WebViewReload
import app.webview.CustomWebChromeClient
import app.webview.CustomWebViewClient
import app.webview.Url
import webcontent.WebContentState
import app.refresh.RefreshViewModel
import refresh.ScreenState

class MelvaRioViewModel(

    ) : RefreshViewModel<ScreenState, BaseState>() {
    override fun initialState(): ScreenState {
        return WebViewState(
            true,
            null,
            null,
            CustomWebViewClient(),
            CustomWebChromeClient(),
            WebContentState(Url("", emptyMap()))
        )
    }

    override suspend fun handleAction(action: BaseState) {
        when (action) {
            is WebViewUrlChanged -> {
                val finalUrl = action.url
                updateState { (it as WebViewState).copy(url = finalUrl) }
            }

            is WebViewRequest -> {
                // The request is stored through its toString form.
                val finalUrl = action.request.toString()
                updateState { (it as WebViewState).copy(url = finalUrl) }
            }

            is WebViewUrlLoad -> {
                // A URL with "player" anywhere in it, whether in the path or the query, goes to
                // the video callback. Every other URL becomes a deep link navigation.
                if (action.url.contains("player"))
                    dispatchCallback { WebViewCallback.Video(action) }
                else
                    dispatchCallback { WebViewCallback.NavigateToDeepLink(action) }
            }

            WebViewReload -> {
                (state as WebViewState).webView?.reload()
            }
        }
    }

    override fun onCleared() {
        // The WebView may be null. The safe call then makes parent null, and detaching is skipped.
        val webView = (state as WebViewState).webView
        val parent = webView?.parent
        // Removing the WebView from its parent ViewGroup means the view hierarchy no longer holds
        // it after this ViewModel is cleared.
        if (parent is ViewGroup) {
            parent.removeView(webView)
        }
        updateState {
            (it as WebViewState).copy(
                isLoaderVisible = false
            )
        }
    }

}
