package app.webview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Whether the web view can go back or forward in its history; the client sets both when a page
 * finishes.
 */
class NavigationProvider {
    val canGoBack: MutableState<Boolean> = mutableStateOf(false)
    val canGoForward: MutableState<Boolean> = mutableStateOf(false)
}
