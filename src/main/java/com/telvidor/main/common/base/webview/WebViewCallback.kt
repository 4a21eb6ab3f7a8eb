package com.telvidor.main.common.base.webview

import webviewscreen.WebViewUrlLoad

/** What the web view screen's view model hands its screen for a loaded URL: play a video, or follow a deep link. */
sealed interface WebViewCallback {
    data class Video(val action: WebViewUrlLoad) : WebViewCallback

    data class NavigateToDeepLink(val action: WebViewUrlLoad) : WebViewCallback
}
