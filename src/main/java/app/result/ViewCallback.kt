/*
 * One function object covers two unrelated jobs. Its five untyped fields are cast by position
 * according to kind, so a caller must pass values of the matching types, or the casts throw
 * ClassCastException. Kind 0 returns whatever attachWrapperView returns, with the invocation
 * argument as the parent ViewGroup. Every other kind ignores the argument and returns the
 * configured WebView.
 */
package app.result

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.m1_2
import app.moments.MomentsArguments
import app.webview.CustomWebChromeClient
import app.webview.CustomWebViewClient
import app.webview.CustomWebViewExtras
import com.ixsafen.blazesdk.features.moments.container.BlazeMomentsPlayerContainer

/**
 * Kind 0 attaches the moments player to the given parent view;
 * any other kind prepares and returns the configured WebView.
 */
internal class ViewCallback(
    private val kind: Int,
    val receiver: Any?,
    val owner: Any?,
    val context: Any?,
    val binder: Any?,
    val listener: Any?
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> BlazeMomentsPlayerContainer.attachWrapperView(
            receiver as BlazeMomentsPlayerContainer,
            owner as LifecycleOwner,
            context as Context,
            binder as MomentsArguments,
            listener as m1_2,
            value as ViewGroup
        )
        else -> {
            // In this branch the invoked value is unused. The fields hold, in order, the WebView,
            // the creation callback, the extras, the chrome client and the web client.
            val wv = receiver as WebView
            val onWebCreated = owner as (WebView) -> Unit
            val extras = context as CustomWebViewExtras
            val chromeClient = binder as CustomWebChromeClient
            val webClient = listener as CustomWebViewClient
            wv.apply {
                (parent as? ViewGroup)?.removeView(this)
                // The callback runs before any setting below is applied.
                onWebCreated(this)
                settings.allowFileAccess = true
                // File access stays on, but pages loaded from file URLs cannot read other files or
                // other origins through script.
                settings.allowFileAccessFromFileURLs = false
                settings.allowUniversalAccessFromFileURLs = false
                settings.allowContentAccess = true
                settings.databaseEnabled = true
                settings.domStorageEnabled = true
                settings.javaScriptEnabled = true
                settings.loadWithOverviewMode = true
                settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                settings.useWideViewPort = true
                settings.javaScriptCanOpenWindowsAutomatically = true
                // With enableCache false, the cache is bypassed. With it true, a cached copy is
                // used even when expired, and the network is used only when no copy exists.
                settings.cacheMode = if (!extras.enableCache) {
                    WebSettings.LOAD_NO_CACHE
                } else {
                    WebSettings.LOAD_CACHE_ELSE_NETWORK
                }
                scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                // The WebView fills its parent in both directions.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                webChromeClient = chromeClient
                // Because apply returns its receiver, this branch yields the WebView itself.
                webViewClient = webClient
            }
        }
    }
}
