/*
 * Hosts the sign-in page in the form the view model chooses. It observes authState and either
 * loads the request URI in an embedded WebView with the ID token set as a cookie, opens it in a
 * Custom Tab, or finishes. The view model is added as a lifecycle observer, so resume, pause and
 * stop events drive it. The Custom Tab's Close item sends a broadcast that brings this activity
 * back, and the resume that follows ends the flow.
 */
package com.pl.library.sso.web.auth

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import state.AuthState
import viewmodel.SsoViewModelFactory

/**
 * 认证页面
 */
@SuppressLint("SetJavaScriptEnabled")
internal class WebViewActivity : AppCompatActivity() {
    /**
     * 网页组件
     */
    private val webView by lazy {
        // Created on first access, either by setContentView in the LoadWebView branch or by a back
        // press. JavaScript and DOM storage are on and all zooming is off. LOAD_NO_CACHE makes
        // every load go to the network instead of the cache.
        WebView(this).apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = false
                builtInZoomControls = false
                displayZoomControls = false
                setSupportZoom(false)
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
        }
    }

    /**
     * The factory is given the intent extras. WebViewModel reads its request URI from the saved
     * state and throws if it is absent.
     */
    private val viewModel: WebViewModel by viewModels {
        SsoViewModelFactory(this, intent.extras)
    }

    override fun onBackPressed() {
        // Back first walks the WebView's own history and leaves the activity only when there is
        // none.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here, before the first resume, lets the view model's ON_RESUME handler fetch
        // the token and publish the first state. Without it, no state would come from lifecycle
        // events.
        lifecycle.addObserver(viewModel)
        viewModel.authState.observe(this) { state ->
            when (state) {
                is AuthState.OpenCustomTab -> {
                    // Inside this block, this is the redirect URI, which is what launchUrl opens.
                    // theme still resolves to the activity's theme because Uri has none.
                    with(state.redirectUri) {
                        // Uses request code 0 and an explicit intent to WebViewReceiver. Tapping
                        // Close fires it, and the receiver relaunches this activity.
                        val pendingIntent = PendingIntent.getBroadcast(
                            this@WebViewActivity,
                            0,
                            Intent(this@WebViewActivity, WebViewReceiver::class.java),
                            PendingIntent.FLAG_IMMUTABLE
                        )
                        val typedValue = TypedValue()
                        theme.resolveAttribute(
                            android.R.attr.colorPrimaryDark, typedValue, true
                        )
                        // getColor reads resourceId, so colorPrimaryDark in the theme must resolve
                        // to a color resource.
                        val colorInt = ContextCompat.getColor(this@WebViewActivity, typedValue.resourceId)

                        val ctaBuilder = CustomTabColorSchemeParams.Builder()
                            .setToolbarColor(colorInt)
                            .build()

                        CustomTabsIntent.Builder()
                            .addMenuItem("Close", pendingIntent)
                            .setDefaultColorSchemeParams(ctaBuilder)
                            .setShowTitle(true)
                            .build()
                            .launchUrl(this@WebViewActivity, this)
                    }
                }
                is AuthState.LoadWebView -> {
                    setContentView(webView)
                    // The cookie is set before loadUrl, so the first request to the host already
                    // carries the ID token.
                    CookieManager.getInstance().setCookie(state.cookieDomain, state.cookie)
                    webView.webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: WebResourceRequest?
                        ): Boolean {
                            // Branches are checked in order. A mailto link off the host goes to
                            // the mail app. An https page on another host is cancelled and loaded
                            // again through loadRequestUrl. Any other non-https scheme is blocked.
                            // On the host, a path ending in logout signs out, and everything else
                            // loads normally. For example, an https link to the same host ending
                            // in /logout fails the first three tests and reaches logout().
                            return if (request?.url?.host != state.cookieDomain && request?.url?.scheme == "mailto") {
                                viewModel.sendEmail(view)
                                true
                            } else if (request?.url?.host != state.cookieDomain && request?.url?.scheme == "https") {
                                viewModel.loadRequestUrl(view, request.url.toString())
                                true
                            } else if (request?.url?.scheme != "https") {
                                // 非 https 地址不在页面内加载
                                true
                            } else if (request.url?.lastPathSegment == "logout") {
                                viewModel.logout()
                                true
                            } else {
                                false
                            }
                        }
                    }
                    webView.loadUrl(state.uri)
                }
                AuthState.Finish -> {
                    // Finishes the activity and also removes its task from recents.
                    finishAndRemoveTask()
                }
            }
        }
    }
}
