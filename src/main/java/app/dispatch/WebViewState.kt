package app.dispatch

import android.graphics.Bitmap
import android.webkit.WebResourceResponse
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.webview.LoadingState
import app.webview.UiState
import app.webview.Url
import app.webview.WebErrorInfo

/**
 * What the web view shows, as its clients (CustomWebViewClient, CustomWebChromeClient) write it
 * while pages load: the address, the loading progress, the page's title and icon, and its errors.
 */
class WebViewState(content: Url) {
    val content: MutableState<Url> = mutableStateOf(content)
    val loadingState: MutableState<UiState> = mutableStateOf(LoadingState(progress = 0f))
    val pageTitle: MutableState<String?> = mutableStateOf(null)
    val pageIcon: MutableState<Bitmap?> = mutableStateOf(null)
    val errorsForCurrentRequest: SnapshotStateList<WebErrorInfo> = mutableStateListOf()
    val hasMainFrameError: MutableState<Boolean> = mutableStateOf(false)
    val httpResponse: MutableState<WebResourceResponse?> = mutableStateOf(null)
}
