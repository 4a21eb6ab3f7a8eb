package webviewscreen

import android.net.Uri
import app.state3.BaseState

/** The web view's URL changed. */
data class WebViewUrlChanged(val url: String) : BaseState

/** The web view asks for an address; its view model keeps the string form. */
data class WebViewRequest(val request: Uri) : BaseState

/** A URL was loaded in the web view. */
data class WebViewUrlLoad(val url: String) : BaseState

/** Reload the page. */
data object WebViewReload : BaseState
